/*
 * Formats second counts and timestamps as short Chinese text: a duration breakdown, a relative age
 * such as minutes or days ago, or a plain yyyy-MM-dd date for older times.
 */
package com.solvetec.android.ttxp.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateTimeUtils {

    /**
     * Splits seconds into hours, minutes and seconds, leaving out zero hours or minutes but always
     * writing seconds: 3605 gives 1小时5秒, and 0 gives 0秒.
     */
    public static String getBeapartDate_1(long totalSecond) {
        long hours = totalSecond / 3600;
        long minute = (totalSecond % 3600) / 60;
        long second = (totalSecond % 3600) % 60;

        String retValue = "";
        if (hours > 0) {
            retValue += hours + "小时";
        }
        if (minute > 0) {
            retValue += minute + "分";
        }
        retValue += second + "秒";
        return retValue;
    }

    /**
     * 显示系统的时间格式
     * @param addTime 单位s
     */
    public static String getBeapartDate_2(long addTime) {

        // Seconds elapsed from addTime to now; a future addTime makes this negative, which fails
        // every check below and returns 刚刚.
        long totalSecond = System.currentTimeMillis() / 1000 - addTime;

        int nDay = (int) totalSecond / (24 * 60 * 60);//天
        int nHour = (int) (totalSecond - nDay * 24 * 60 * 60) / (60 * 60);//时
        int nMinute = (int) (totalSecond - nDay * 24 * 60 * 60 - nHour * 60 * 60) / 60;//分

        // Only the largest nonzero unit is shown, so 90000 s is 1 day and gives 1天前. Past ten days
        // the exact date is shown instead, which is why the seconds are converted to milliseconds.
        if (nDay > 10)
            return getDataBySecond(addTime * 1000);

        if (nDay > 0)
            return nDay + "天前";

        if (nHour > 0)
            return nHour + "小时前";

        if (nMinute > 0)
            return nMinute + "分钟前";

        return "刚刚";
    }

    /**
     * Takes milliseconds despite the name and formats them in the device's default time zone.
     */
    public static String getDataBySecond(long sd) {
        Date dat = new Date(sd);
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(dat);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(gc.getTime());
    }

}
