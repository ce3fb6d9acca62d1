/*
 * Formats a numeric string for display with Indonesian separators: a dot groups thousands and a
 * comma marks decimals. Every public method ends in formatNumber(amount, separator,
 * isRoundHalfUp), which builds a DecimalFormat pattern of "###,###" plus optional fraction digits.
 */
package app.files;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class CurrencyFormatter {

    public static String formatCurrency(String amount) {
        // Asks for three fraction digits and keeps DecimalFormat's default HALF_EVEN rounding;
        // e.g. "1234567.5" gives "1.234.567,5".
        return formatNumber(amount, 3, false);
    }

    // Other names the callers use for the members here.

    public static String moai(String amount) {
        return formatCurrency(amount);
    }

    public static String formatNumber(String amount) {
        return formatCurrency(amount);
    }

    public static String decimal(String amount, int separator, Boolean isRoundHalfUp) {
        return formatNumber(amount, separator, isRoundHalfUp);
    }

    public static String formatNumber(String amount, int separator, Boolean isRoundHalfUp) {
        String formattedValue = "0";
        try {
            DecimalFormatSymbols decimalSymbol = new DecimalFormatSymbols(new Locale("id", "ID"));
            decimalSymbol.setDecimalSeparator(',');
            decimalSymbol.setGroupingSeparator('.');
            String pattern = "###,###";
            // separator is a count of fraction digits, not a character; 0 or less keeps whole
            // numbers only. For example 2 builds "###,###.##", and 1234.5 prints "1.234,5" because
            // # digits drop trailing zeros.
            if (separator > 0) {
                StringBuilder character2 = new StringBuilder();
                for (int i = 0; i < separator; i++) {
                    character2.append("#");
                }
                pattern += "." + character2;
            }
            DecimalFormat myFormatter = new DecimalFormat(pattern, decimalSymbol);
            if (isRoundHalfUp) myFormatter.setRoundingMode(RoundingMode.HALF_UP);
            // Double.parseDouble needs "." as the decimal point. Input it rejects, including null,
            // leaves the "0" default, as does a null isRoundHalfUp failing to unbox.
            formattedValue = myFormatter.format(Double.parseDouble(amount)) + "";
        } catch (Exception ignored) {
        }
        return formattedValue;
    }


}
