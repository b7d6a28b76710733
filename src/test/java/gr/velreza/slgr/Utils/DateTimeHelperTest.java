/*
 * Checks how DateTimeHelper splits the time of play and formats date strings. The tests also cover
 * the fall-back result when an input cannot be parsed. The Joda default zone is pinned to UTC for
 * each test, so the expected clock times hold on any machine.
 */
package gr.velreza.slgr.Utils;

import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class DateTimeHelperTest {

    private DateTimeZone zone;

    /**
     * The current default zone is saved before switching to UTC, so restoreZone can put it back
     * and later tests are not affected.
     */
    @Before
    public void inUtc() {
        zone = DateTimeZone.getDefault();
        DateTimeZone.setDefault(DateTimeZone.UTC);
    }

    @After
    public void restoreZone() {
        DateTimeZone.setDefault(zone);
    }

    @Test
    public void timeOfPlaySplitsOffTheExtraTime() {
        // Only a value with a "+" is split, and its minutes gain an apostrophe: "45+2" gives "45'"
        // and "+2", while a plain "65" stays without one.
        assertArrayEquals(new String[]{"45'", "+2"}, DateTimeHelper.getTimeOfPlay("45+2"));
        assertArrayEquals(new String[]{"65", ""}, DateTimeHelper.getTimeOfPlay("65"));
        // Text with no minutes, like "FINAL", and null both give two empty strings rather than
        // failing.
        assertArrayEquals(new String[]{"", ""}, DateTimeHelper.getTimeOfPlay("FINAL"));
        assertArrayEquals(new String[]{"", ""}, DateTimeHelper.getTimeOfPlay(null));
    }

    @Test
    public void datesAreFormattedOrFallBack() {
        assertEquals("16:30", DateTimeHelper.getGameStartTime("2019-02-24 16:30:00"));
        // Input not in the "yyyy-MM-dd HH:mm:ss" shape gives an empty start time, while
        // getLiveGameDateTime returns such input unchanged, as "soon" shows.
        assertEquals("", DateTimeHelper.getGameStartTime("24/02/2019"));
        assertEquals("24/02/2019", DateTimeHelper.getDateFromDateTime("2019-02-24 16:30:00"));
        assertEquals("", DateTimeHelper.getDateFromDateTime(Constants.NO_DATE));
        assertEquals("24/02/2019, 16:30", DateTimeHelper.getLiveGameDateTime("2019-02-24 16:30:00"));
        assertEquals("soon", DateTimeHelper.getLiveGameDateTime("soon"));
        assertEquals("19:16", DateTimeHelper.getLastUpdateTime("2019-02-12T19:16:41.693Z"));
        // With UTC as default, an explicit +00:00 offset keeps the hour at 21, and unparsable
        // "now" comes back as is.
        assertEquals("21:16", DateTimeHelper.getLastUpdateTime("2019-02-12T21:16:41.693+00:00"));
        assertEquals("now", DateTimeHelper.getLastUpdateTime("now"));
        assertEquals("", DateTimeHelper.getLastUpdateTime(null));
        assertEquals("29/03/2019 09:47", DateTimeHelper.getNewTime("2019-03-29T09:47:00.000Z"));
        // The +0200 offset is converted to UTC, so 09:47 at +02:00 is shown as 07:47.
        assertEquals("29/03/2019 07:47", DateTimeHelper.getNewTime("2019-03-29T09:47:00.000+0200"));
    }
}
