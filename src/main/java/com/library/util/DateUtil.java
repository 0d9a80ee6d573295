/*
 * Date helpers built on the platform Calendar and SimpleDateFormat: the instance methods read
 * fields of the current time on every call, and the static methods convert between epoch
 * milliseconds and text in the device's default time zone.
 */
package com.library.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

    private static DateUtil mInstance;

    /**
     * Created lazily on the first call; the object has no instance fields, so every caller gets
     * the same behaviour.
     */
    public static DateUtil getInstance() {
        if (mInstance == null) {
            mInstance = new DateUtil();
        }
        return mInstance;
    }

    /** 当前年份 */
    public int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 当前月份，从 0 开始 */
    public int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    /** yyyy-MM-dd */
    public static String getDateTo3String(long time) {
        // Each call builds its own formatter, so no SimpleDateFormat instance is shared between
        // callers.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    /** HH:mm */
    public static String getDateTo5MinSec(long time) {
        return new SimpleDateFormat("HH:mm").format(new Date(time));
    }

    /** 按 pattern 解析日期，返回毫秒；解析失败返回 0 */
    public static long getStringToDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
