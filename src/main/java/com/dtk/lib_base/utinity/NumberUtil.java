/*
 * Turns API text into numbers without ever throwing: parsing falls back to 0, and formatting
 * builds on that parse.
 */
package com.dtk.lib_base.utinity;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Numbers from the API's text fields.
 */
public class NumberUtil {

  /** The number in the text, or 0 when there is none. */
  public static double parseDouble(String text) {
    try {
      return Double.parseDouble(text.trim());
    } catch (NullPointerException | NumberFormatException e) {
      return 0;
    }
  }

  /** A price with at most two decimals and no trailing zeros: "39.90" gives "39.9", "20.00" "20". */
  public static String formatPrice(String price) {
    // valueOf goes through the double's shortest decimal string, so 2.345 stays 2.345 and rounds
    // half up to 2.35. "20.00" becomes 2E+1 after stripping, and toPlainString prints it as "20".
    return BigDecimal.valueOf(parseDouble(price)).setScale(2, RoundingMode.HALF_UP)
        .stripTrailingZeros().toPlainString();
  }
}
