/*
 * Checks that offsets are written as GMT with a sign and four digits, that a DST suffix is added
 * for a calendar in daylight time, and that null input gives an empty string.
 */
package com.nokia.widgets.text;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;

public class TimeZoneFormatterTest {

    /**
     * A mid-January date, built in the default zone, at which Kolkata, St John's and UTC use their
     * standard offsets.
     */
    private static final Date WINTER = new GregorianCalendar(2021, Calendar.JANUARY, 15).getTime();

    @Test
    public void formatsPositiveNegativeAndZeroOffsets() {
        assertEquals("GMT+0530", TimeZoneFormatter.formatOffsetAt(TimeZone.getTimeZone("Asia/Kolkata"), WINTER));
        assertEquals("GMT-0330", TimeZoneFormatter.formatOffsetAt(TimeZone.getTimeZone("America/St_Johns"), WINTER));
        assertEquals("GMT+0000", TimeZoneFormatter.formatOffsetAt(TimeZone.getTimeZone("UTC"), WINTER));
    }

    @Test
    public void marksDaylightTimeAndIgnoresMissingInput() {
        Calendar summer = Calendar.getInstance(TimeZone.getTimeZone("Europe/Helsinki"));
        summer.set(2021, Calendar.JULY, 1);
        // On 1 July Helsinki is in daylight time, yet the printed offset is +0200 with DST
        // appended rather than added in.
        assertEquals("GMT+0200 DST", TimeZoneFormatter.formatOffset(summer));
        assertEquals("", TimeZoneFormatter.formatOffset(null));
        assertEquals("", TimeZoneFormatter.formatOffsetAt(null, WINTER));
    }
}
