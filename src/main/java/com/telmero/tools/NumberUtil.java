/*
 * Rounds a double to one decimal place using half-up rounding through BigDecimal.
 */
package com.telmero.tools;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public final class NumberUtil {

    private static final DecimalFormat integerFormat;
    private static final DecimalFormat decimalFormat;
    
    
    static {
        integerFormat = new DecimalFormat("#,##");
        decimalFormat = new DecimalFormat("#,#");
    }


    /**
     * BigDecimal.valueOf reads the double through its shortest decimal text, so 2.35 becomes 2.4
     * rather than falling below the tie. Half-up rounds ties away from zero, so -2.25 becomes
     * -2.3.
     */
    public static double roundToOneDecimal(double value) {
        BigDecimal bd = BigDecimal.valueOf(value);
        bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }
}
