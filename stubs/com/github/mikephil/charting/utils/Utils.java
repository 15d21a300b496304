// Stand-in for MPAndroidChart v3.0.x (com.github.PhilJay:MPAndroidChart), which the registry does not serve.
package com.github.mikephil.charting.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class Utils {

    private Utils() {
    }

    /**
     * Rounds the number to digitCount decimal places (half up); separateThousands puts a ','
     * between groups of three digits, e.g. (12345.678f, 1, true) gives "12,345.7".
     */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        BigDecimal value = new BigDecimal(Float.toString(number)).setScale(digitCount, RoundingMode.HALF_UP);
        return separateThousands ? String.format(java.util.Locale.US, "%,." + digitCount + "f", value)
                : value.toPlainString();
    }
}
