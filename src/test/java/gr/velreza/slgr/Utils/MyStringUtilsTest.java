/*
 * Checks that MyStringUtils.versionCompare returns -1, 0 or 1 by comparing versions part by part
 * as numbers.
 */
package gr.velreza.slgr.Utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MyStringUtilsTest {

    @Test
    public void versionsCompareByTheirNumbers() {
        assertEquals(-1, (int) MyStringUtils.versionCompare("0.4.3", "0.5.0"));
        assertEquals(0, (int) MyStringUtils.versionCompare("0.4.3", "0.4.3"));
        assertEquals(1, (int) MyStringUtils.versionCompare("0.4.3", "0.4.2"));
        // 10 beats 9 here, so the parts are compared as numbers, not as text.
        assertEquals(1, (int) MyStringUtils.versionCompare("0.4.10", "0.4.9"));
        // When all shared parts are equal, the version with fewer parts is lower.
        assertEquals(-1, (int) MyStringUtils.versionCompare("1.2", "1.2.0"));
    }
}
