/*
 * Checks Util's mobile-number pattern, half-up rounding to one or two decimals, and the
 * year-and-month registration text.
 */
package com.solvirio.autoformedia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

public class UtilTest {

    @Test
    public void isMobileNOTakesElevenDigitsStartingWith13To19() {
        assertTrue(Util.isMobileNO("13812345678"));
        assertTrue(Util.isMobileNO("19912345678"));
        // A second digit of 2 fails, and so do ten or twelve digits, a letter or an empty string.
        assertFalse(Util.isMobileNO("12812345678"));
        assertFalse(Util.isMobileNO("1381234567"));
        assertFalse(Util.isMobileNO("138123456789"));
        assertFalse(Util.isMobileNO("1381234567a"));
        assertFalse(Util.isMobileNO(""));
    }

    @Test
    public void roundsHalfUp() {
        // 123456 / 10000.0 = 12.3456, which rounds to 12.35.
        assertEquals("12.35", Util.round2(123456 / 10000.0));
        assertEquals("15.6", Util.round1(15.55));
        // A whole number still keeps one decimal place.
        assertEquals("15.0", Util.round1(15));
    }

    @Test
    public void registerTextIsYearAndMonthOrEmptyWhenUnknown() {
        Calendar date = Calendar.getInstance();
        date.set(2015, Calendar.MAY, 15);
        assertEquals("2015年05月上牌", Util.getRegisterStr(date.getTimeInMillis()));
        // A time of 0 counts as unknown.
        assertEquals("", Util.getRegisterStr(0));
    }
}
