/*
 * Checks that getFirstLetter gives the upper-case pinyin initial of a leading Chinese character
 * and leaves a leading ASCII letter as it is, lower case included.
 */
package com.solvirio.autoformedia.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CharacterUtilTest {

    @Test
    public void chineseGivesPinyinInitialAndAsciiItself() {
        assertEquals('A', (char) CharacterUtil.getFirstLetter("安庆"));
        assertEquals('B', (char) CharacterUtil.getFirstLetter("北京"));
        assertEquals('S', (char) CharacterUtil.getFirstLetter("上海"));
        assertEquals('Z', (char) CharacterUtil.getFirstLetter("郑州"));
        assertEquals('b', (char) CharacterUtil.getFirstLetter("beijing"));
    }
}
