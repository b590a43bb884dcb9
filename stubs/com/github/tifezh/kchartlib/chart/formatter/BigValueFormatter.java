// Stand-in for KChartLib BigValueFormatter: writes large amounts shortly with a Chinese unit (万 = 10^4, 亿 = 10^8).
package com.github.tifezh.kchartlib.chart.formatter;

import java.util.Locale;

public class BigValueFormatter {

    /** e.g. 123456789 gives "1.23亿", 45678 gives "4.57万", 123.4 gives "123.40". */
    public String format(float value) {
        float abs = Math.abs(value);
        if (abs >= 100000000f) {
            return String.format(Locale.getDefault(), "%.2f亿", value / 100000000f);
        }
        if (abs >= 10000f) {
            return String.format(Locale.getDefault(), "%.2f万", value / 10000f);
        }
        return String.format(Locale.getDefault(), "%.2f", value);
    }
}
