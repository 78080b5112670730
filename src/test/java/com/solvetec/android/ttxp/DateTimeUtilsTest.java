package com.solvetec.android.ttxp;

import static org.junit.Assert.assertEquals;

import com.solvetec.android.ttxp.util.DateTimeUtils;

import org.junit.Test;

/** The add-time wording of the product lists past the hours, which the list test does not reach. */
public class DateTimeUtilsTest {

    @Test
    public void daysShowUpToTenThenTheDate() {
        long now = System.currentTimeMillis() / 1000;
        assertEquals("1天前", DateTimeUtils.getBeapartDate_2(now - 90000));
        assertEquals("10天前", DateTimeUtils.getBeapartDate_2(now - 10 * 86400 - 60));
        long elevenDaysAgo = now - 11 * 86400 - 60;
        assertEquals(DateTimeUtils.getDataBySecond(elevenDaysAgo * 1000), DateTimeUtils.getBeapartDate_2(elevenDaysAgo));
        assertEquals("刚刚", DateTimeUtils.getBeapartDate_2(now + 600));
    }
}
