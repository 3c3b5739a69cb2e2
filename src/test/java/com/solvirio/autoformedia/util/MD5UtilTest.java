/*
 * Checks getMD5 against the well-known digest of "abc", which must come out as lower-case hex.
 */
package com.solvirio.autoformedia.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MD5UtilTest {

    @Test
    public void givesLowerCaseHexDigest() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.getMD5("abc"));
    }
}
