/*
 * Formats a numeric string with two decimals, returning the input itself when it does not parse.
 */
package app.ui.tooltip;

import java.text.DecimalFormat;

public final class AmountFormatter {
    public static final String formatAmount(String amount) {
        try {
            String formatted = "'";
            if (amount != null && amount.length() != 0) {
                // A non-numeric string throws here and the catch returns it unchanged.
                double amountValue = Double.parseDouble(amount);
                // Zero is handled apart because the #.00 pattern would print it as .00.
                if (amountValue == 0.0) {
                    formatted = "0.00";
                } else if (amountValue - (int) amountValue == 0.0) {
                    // Value has no decimal part, format with ".00"
                    formatted = new DecimalFormat("#.00").format(amountValue);
                } else {
                    // Value has decimal part, format as usual
                    formatted = String.format("%.2f", amountValue);
                }
            }
            // Both formatting branches use the default locale, so 12 gives 12.00 and 3.456 gives
            // 3.46, with a comma separator in some locales.
            return formatted;
        } catch (Exception e) {
            return amount == null ? "" : amount;
        }
    }
}
