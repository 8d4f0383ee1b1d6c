package com.dravilix.flowminer.formatter;

import java.text.DecimalFormat;

public class DecimalValueFormatter4 implements com.github.mikephil.charting.c.a_2 {
    private com.github.mikephil.charting.c.e.b formatter;

    /**
     * Constructor.
     */
    public DecimalValueFormatter4() {
        // formatting
        DecimalFormat mFormat = new DecimalFormat("####,####,####,###0.0000");
        // The gap after the last comma sets the grouping, so digits group by four. For example,
        // 1234567.5 gives 123,4567.5000, with the separators taken from the default locale.
        formatter = new com.github.mikephil.charting.c.e.b(mFormat);
    }

    @Override
    public String a(float value, com.github.mikephil.charting.components.a_2 axis) {
        return formatter.a(value);
    }

    @Override
    public int a() {
        return 4;
    }
}
