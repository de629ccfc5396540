/*
 * Rounding and display formatting for numbers, built on BigDecimal with half-up rounding. The
 * count formatters shorten values of ten thousand or more to one decimal place and add a suffix.
 */
package com.teltavik.manga.base.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumUtils {

    public static String getFormatNumber(String num, String num2) {
        return getFormatObjValue(new BigDecimal(num), num2);
    }

    public static double round(double num, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }
        // Going through Double.toString keeps the decimal form of the number. So round(2.675, 2)
        // gives 2.68, not the 2.67 that the exact binary value would round to.
        BigDecimal b = new BigDecimal(Double.toString(num));
        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String getFormatObjValue(BigDecimal bigDecimal, String num2) {
        // Divides to one decimal place, and then "###.#" drops a trailing zero. For example, 12345
        // / 1000 gives 12.3, shown as "12.3", and 12000 / 1000 gives 12.0, shown as "12". A zero
        // divisor throws ArithmeticException.
        BigDecimal dividend = bigDecimal.divide(new BigDecimal(num2), 1, RoundingMode.HALF_UP);
        DecimalFormat f = new DecimalFormat("###.#");
        f.setRoundingMode(RoundingMode.HALF_UP);
        return f.format(dividend);
    }

    public static double div(double v1, double v2, int scale) {
        // A negative scale or any non-positive operand returns 0 without dividing.
        if (scale < 0 || v2 <= 0 || v1 <= 0) return 0;
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String getFormatNumberNew(long num) {
        String numStr = "";
        if (num <= 0) {
            numStr = "" + num;
        } else if (num < 10000) {
            numStr = String.valueOf(num);
        } else {
            // For example, 12345 becomes 1.2345, which rounds to 1.2 and shows as "1.2w". 10000
            // shows as "1.0w" because the double keeps its one decimal.
            double d = num / 10000.0;
            BigDecimal bigDecimal = new BigDecimal(d).setScale(1, BigDecimal.ROUND_HALF_UP);
            double showNum = bigDecimal.doubleValue();
            numStr = showNum + "w";
        }
        return numStr;
    }

    public static String getFormatNumberTextNew(long num) {
        String numStr = "";
        // Unlike getFormatNumberNew, zero and negative counts give an empty string.
        if (num <= 0) {
            numStr = "";
        } else if (num < 10000) {
            numStr = String.valueOf(num);
        } else {
            double d = num / 10000.0;
            BigDecimal bigDecimal = new BigDecimal(d).setScale(1, BigDecimal.ROUND_HALF_UP);
            double showNum = bigDecimal.doubleValue();
            numStr = showNum + "万";
        }
        return numStr;
    }

    public static String get2NumberStr(double num) {
        BigDecimal bigDecimal = new BigDecimal(num).setScale(2, BigDecimal.ROUND_HALF_UP);
        double value = bigDecimal.doubleValue();
        return String.valueOf(value);
    }
}
