package com.dravilix.flowminer.formatter;

import java.text.DecimalFormat;

public class DecimalValueFormatter6 implements com.github.mikephil.charting.c.a_2 {
    private com.github.mikephil.charting.c.e.b formatter;

    public DecimalValueFormatter6() {
        // formatting
        DecimalFormat mFormat = new DecimalFormat("###,###,###,##0.000000");
        // Groups by three with six decimals, so 1234.5 gives 1,234.500000. Separators come from
        // the default locale.
        formatter = new com.github.mikephil.charting.c.e.b(mFormat);
    }

    @Override
    public String a(float value, com.github.mikephil.charting.components.a_2 axis) {
        return formatter.a(value);
    }

    @Override
    public int a() {
        return 6;
    }
}
