package com.dravilix.flowminer.formatter;

import java.text.DecimalFormat;

public class DecimalValueFormatter3 implements com.github.mikephil.charting.c.a_2 {
    private com.github.mikephil.charting.c.e.b formatter;

    public DecimalValueFormatter3() {
        // formatting
        DecimalFormat mFormat = new DecimalFormat("###,###,###,##0.000");
        // Groups by three with three decimals: 1234.5 gives 1,234.500 and 0.25 gives 0.250.
        formatter = new com.github.mikephil.charting.c.e.b(mFormat);
    }

    @Override
    public String a(float value, com.github.mikephil.charting.components.a_2 axis) {
        return formatter.a(value);
    }

    @Override
    public int a() {
        return 3;
    }
}
