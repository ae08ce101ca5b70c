/*
 * Checks StringUtil's string helpers by pinning exact outputs for prices and number display,
 * phone, card and ID masking, validation, character conversion and date text. Each test method
 * stands alone, and setUp only sets the static activity-thread field before any StringUtil call.
 * The date test builds its inputs from the current clock, so its expected values are relative to
 * when it runs, not fixed.
 */
package com.dortemex.android.lib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ActivityThread;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {

    /**
     * Runs before every test method, so the field is set before any library code in that test
     * executes.
     */
    @Before
    public void setUp() {
        // Matrix's AppMethodBeat hooks ActivityThread.sCurrentActivityThread, which Robolectric leaves null
        ReflectionHelpers.setStaticField(ActivityThread.class, "sCurrentActivityThread", RuntimeEnvironment.getActivityThread());
    }

    @Test
    public void prices() {
        // Malformed or null input falls back to zero with two decimals instead of throwing, so the
        // text "null" and a null Double both give "¥0.00".
        assertEquals("¥12.50", StringUtil.formatPrice("¥12.5"));
        assertEquals("¥0.00", StringUtil.formatPrice("null"));
        assertEquals("¥0.00", StringUtil.formatPrice((Double) null));
        // formatPriceByFen divides by 100 before formatting: 1999 fen becomes 19.99 and then
        // "¥19.99".
        assertEquals("¥19.99", StringUtil.formatPriceByFen(1999d));
        // The currency sign is stripped, so ".5" is read as 0.5 and padded to "0.50".
        assertEquals("0.50", StringUtil.keepTwoDecimals("¥.5"));
        // A grouping comma is not parsed, so "1,000" takes the zero fallback rather than becoming
        // 1000.
        assertEquals("0.00", StringUtil.keepTwoDecimals("1,000"));
        // Unlike the padded formats, formatPriceWithZero drops trailing zeros: 3.10 gives "3.1".
        assertEquals("3.1", StringUtil.formatPriceWithZero(3.10));
        assertEquals("8.00", StringUtil.formatPriceWithoutMark("¥8"));
        assertEquals("0.00", StringUtil.formatPriceWithoutMark("abc"));
        // Digits are grouped in threes and the fraction is padded to two places: 1234567.5 gives
        // "1,234,567.50".
        assertEquals("1,234,567.50", StringUtil.formatPriceWithSplit("1234567.5"));
        assertEquals("3", StringUtil.formatNum(3.0));
        // The fraction is multiplied by 100 and kept to two decimals: 0.125 gives "12.50%".
        assertEquals("12.50%", StringUtil.formatPresent(0.125f));
        // Below 10000 the text comes back as is; from 10000 it is divided by 10000 and kept to two
        // decimals (1234567 is 123.4567, shown "123.46万"); from 100000000 the larger unit is used;
        // non-numeric text is returned unchanged.
        assertEquals("9999", StringUtil.formatNumDisplay("9999"));
        assertEquals("1.00万", StringUtil.formatNumDisplay("10000"));
        assertEquals("123.46万", StringUtil.formatNumDisplay("1234567"));
        assertEquals("1.00亿", StringUtil.formatNumDisplay("100000000"));
        assertEquals("abc", StringUtil.formatNumDisplay("abc"));
    }

    @Test
    public void phonesCardsAndPasswords() {
        // A valid number needs eleven digits and a leading 1: changing the first digit or dropping
        // one digit both fail.
        assertTrue(StringUtil.checkPhone("13812345678"));
        assertFalse(StringUtil.checkPhone("23812345678"));
        assertFalse(StringUtil.checkPhone("1381234567"));
        // Only the first three and last four digits of an eleven-digit number stay visible; text
        // that is not a mobile number is returned unchanged.
        assertEquals("138****5678", StringUtil.hidePhoneNo("13812345678"));
        assertEquals("0571-1234", StringUtil.hidePhoneNo("0571-1234"));
        // The 18-character ID keeps its first 3 and last 2 characters; the 16-digit card keeps its
        // first 6 and last 6 with four stars between.
        assertEquals("330*************12", StringUtil.formatIdCardNo("330102199001011212"));
        assertEquals("622202****567890", StringUtil.formatCardNo("6222021234567890"));
        // Letters and digits are both needed, so an all-digit password fails.
        assertTrue(StringUtil.isVaildPassword("abc123"));
        assertFalse(StringUtil.isVaildPassword("123456"));
        assertTrue(StringUtil.isEmail("dealer@example.com"));
        assertFalse(StringUtil.isEmail("dealer@"));
        assertTrue(StringUtil.isContansNumAndLetter("a1"));
        // The number is zero-padded to eight digits after the prefix: "12345" becomes "00012345".
        assertEquals("TH00012345", StringUtil.getOrderNo("12345"));
        // Full-width letters and punctuation are mapped to their half-width ASCII forms.
        assertEquals("ABC!", StringUtil.ToDBC("ＡＢＣ！"));
        // The Java literal holds backslash-u escapes as plain text, six characters each, which
        // unicodeDecode turns into the real characters.
        assertEquals("中文", StringUtil.unicodeDecode("\\u4e2d\\u6587"));
        assertEquals("31.23", StringUtil.formatLatLng(31.2300));
    }

    @Test
    public void dates() {
        // getDate keeps the date part; getDateAndTime keeps up to the minute and returns "" when
        // the input has no time part.
        assertEquals("2024-03-05", StringUtil.getDate("2024-03-05 10:20:30"));
        assertEquals("2024-03-05 10:20", StringUtil.getDateAndTime("2024-03-05 10:20:30"));
        assertEquals("", StringUtil.getDateAndTime("2024-03-05"));
        // 125 seconds is 2 minutes and 5 seconds, shown zero-padded as "02:05".
        assertEquals("02:05", StringUtil.formatMinBySecond(125));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long now = new Date().getTime();
        // 301000 ms is five minutes and one second, so whole minutes give 5; three hours and a
        // second likewise give 3 hours.
        assertEquals("5分钟前", StringUtil.formatPublishTime(format.format(new Date(now - 301_000))));
        assertEquals("3小时前", StringUtil.formatPublishTime(format.format(new Date(now - 3 * 3600_000 - 1000))));
        // Three days back falls outside the relative wording, so the expected text is just the
        // yyyy-MM-dd part of the input.
        String old = format.format(new Date(now - 3 * 24 * 3600_000L));
        assertEquals(old.substring(0, 10), StringUtil.formatPublishTime(old));
        // Calendar months are 0-based, hence the +1; one year before now is expected to span 12
        // months.
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        assertEquals(12, StringUtil.getTotalMonth(
                lastYear.get(Calendar.YEAR) + "-" + (lastYear.get(Calendar.MONTH) + 1)));
    }
}
