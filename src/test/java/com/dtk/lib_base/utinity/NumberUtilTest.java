/*
 * Tests NumberUtil's lenient double parsing and its price formatting: rounded to cents, with
 * trailing zeros dropped.
 */
package com.dtk.lib_base.utinity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberUtilTest {

  @Test
  public void parseDoubleGivesZeroForMissingOrNonNumericText() {
    assertEquals(19.9, NumberUtil.parseDouble(" 19.9 "), 0);
    assertEquals(0, NumberUtil.parseDouble(null), 0);
    assertEquals(0, NumberUtil.parseDouble(""), 0);
    // A number followed by other text gives 0, not the leading 20.
    assertEquals(0, NumberUtil.parseDouble("20元"), 0);
  }

  @Test
  public void formatPriceRoundsToCentsAndDropsTrailingZeros() {
    assertEquals("39.9", NumberUtil.formatPrice("39.90"));
    assertEquals("20", NumberUtil.formatPrice("20.00"));
    // Rounds half up on the decimal value. As a binary double, 1.005 lies just below 1.005 and
    // would round to 1.00.
    assertEquals("1.01", NumberUtil.formatPrice("1.005"));
    // 19.999 rounds to 20.00, then the zeros and the point are dropped.
    assertEquals("20", NumberUtil.formatPrice("19.999"));
    assertEquals("0", NumberUtil.formatPrice(null));
  }
}
