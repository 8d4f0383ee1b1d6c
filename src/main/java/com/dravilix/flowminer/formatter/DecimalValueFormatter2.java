package com.dravilix.flowminer.formatter;

import java.text.DecimalFormat;

public class DecimalValueFormatter2 implements com.github.mikephil.charting.c.a_2 {
    private com.github.mikephil.charting.c.e.b formatter;

    public DecimalValueFormatter2() {
        // formatting
        DecimalFormat mFormat = new DecimalFormat("###,###,###,##0.00");
        // Two decimals, and DecimalFormat rounds half-even by default, so 0.125 gives 0.12 and 0.5
        // gives 0.50.
        formatter = new com.github.mikephil.charting.c.e.b(mFormat);
    }

    @Override
    public String a(float value, com.github.mikephil.charting.components.a_2 axis) {
        return formatter.a(value);
    }

    @Override
    public int a() {
        return 2;
    }
}
