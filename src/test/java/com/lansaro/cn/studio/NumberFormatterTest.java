/*
 * Checks the money form (two decimals, grouped thousands) and the count forms (万, 千, whole, one
 * decimal). It also checks each method's fallback for null, empty or "null" input. The plain
 * two-decimal form must accept the grouped text that format produces.
 */
package com.lansaro.cn.studio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lansaro.cn.common.NumberFormatter.format;
import static com.lansaro.cn.common.NumberFormatter.formatInteger;
import static com.lansaro.cn.common.NumberFormatter.formatOneDecimal;
import static com.lansaro.cn.common.NumberFormatter.formatTwoDecimalsStripCommas;
import static com.lansaro.cn.common.NumberFormatter.formatWan;
import static com.lansaro.cn.common.NumberFormatter.formatWanOrQian;
import static org.junit.Assert.assertEquals;

/** The gift prices' format (GiftDialog, GiftGridAdapter) and the other number forms beside it. */
@RunWith(RobolectricTestRunner.class)
public class NumberFormatterTest {
    @Test
    public void moneyHasTwoDecimalsAndGroupedThousands() {
        assertEquals("0.70", format(7 * 0.1)); // 7 x 0.10, whose double is 0.7000000000000001
        // The value 1234567.891 is rounded to two places (.89), and thousands are grouped with
        // commas.
        assertEquals("1,234,567.89", format(1234567.891));
        assertEquals("12.50", format("12.5"));
        assertEquals("-1.00", format(-1));
        // Null, the empty string and the literal text "null" all fall back to 0.00.
        assertEquals("0.00", format(null));
        assertEquals("0.00", format(""));
        assertEquals("0.00", format("null"));
        // The plain form takes the grouped text back
        assertEquals("1234567.89", formatTwoDecimalsStripCommas(format(1234567.891)));
        // 3 × 0.1 is 0.30000000000000004 as a double, and it prints as 0.30.
        assertEquals("0.30", formatTwoDecimalsStripCommas(3 * 0.1));
        assertEquals("0.00", formatTwoDecimalsStripCommas(null));
    }

    @Test
    public void countsShowInTenThousandsThousandsOrWhole() {
        assertEquals("1.2万", formatWanOrQian(12345));
        assertEquals("1万", formatWanOrQian(10000));
        assertEquals("3千", formatWanOrQian(3000));
        // 1500 becomes 2千, so 1.5 rounds up to whole thousands.
        assertEquals("2千", formatWanOrQian(1500));
        assertEquals("0.00", formatWanOrQian(null));
        assertEquals("12.3万", formatWan(123456));
        // formatWan stays in 万 even below ten thousand: 1000 becomes 0.1万.
        assertEquals("0.1万", formatWan(1000));
        assertEquals("0.00", formatWan(""));
        // 1234.6 rounds to the nearest whole number, 1235, rather than being truncated.
        assertEquals("1235", formatInteger(1234.6));
        assertEquals("0", formatInteger(null));
        assertEquals("12.3", formatOneDecimal(12.34));
        assertEquals("3.0", formatOneDecimal(3));
        assertEquals("0.0", formatOneDecimal("null"));
    }
}
