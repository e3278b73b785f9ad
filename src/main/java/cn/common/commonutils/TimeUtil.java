/*
 * Formats, parses and compares date strings with SimpleDateFormat in the China locale. It also
 * turns millisecond counts into clock text.
 */
package cn.common.commonutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具。
 */
public final class TimeUtil {

    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static final String dateFormatYMD = "yyyy-MM-dd";

    private TimeUtil() {
    }

    /** 当前时间，按 format 格式化 */
    public static String getCurrentDate(String format) {
        return formatData(format, System.currentTimeMillis());
    }

    /** 毫秒时间戳按 format 格式化 */
    public static String formatData(String format, long millis) {
        // A new formatter is made per call, so callers on different threads share no formatter
        // state.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(millis));
    }

    /** 按 format 解析；解析失败时返回当前时间 */
    public static Date getDateByFormat(String strDate, String format) {
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(strDate);
        } catch (ParseException e) {
            // The caller cannot tell a failed parse from a real current time.
            return new Date();
        }
    }

    /** 两个 yyyy-MM-dd HH:mm:ss 时间比较：d1 晚于 d2 返回 1，早于返回 -1，相等或无法解析返回 0 */
    public static int compare_date(String d1, String d2) {
        SimpleDateFormat df = new SimpleDateFormat(dateFormatYMDHMS, Locale.CHINA);
        try {
            long t1 = df.parse(d1).getTime();
            long t2 = df.parse(d2).getTime();
            // Example: d1 one second after d2 gives 1, and identical strings give 0.
            return t1 > t2 ? 1 : (t1 < t2 ? -1 : 0);
        } catch (ParseException e) {
            return 0;
        }
    }

    /** yyyy-MM-dd HH:mm:ss 显示为 yyyy-MM-dd；无法解析时原样返回 */
    public static String formatDate(String dateStr) {
        try {
            Date date = new SimpleDateFormat(dateFormatYMDHMS, Locale.CHINA).parse(dateStr);
            return new SimpleDateFormat(dateFormatYMD, Locale.CHINA).format(date);
        } catch (ParseException e) {
            // Text that does not match the full pattern is returned unchanged.
            return dateStr;
        }
    }

    /** 毫秒数转为 HH:mm:ss，例如 600000 → 00:10:00 */
    public static String convertMillToHms(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000;
        // Hours are not wrapped at 24: 3725000 ms is 3725 s, giving 01:02:05, while 90000000 ms
        // gives 25:00:00.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
