/*
 * Turns epoch timestamps into display strings, Chinese weekday names and day comparisons, and
 * parses a few fixed date patterns back. Most methods take milliseconds, while the String-taking
 * converters take seconds. Most methods build a fresh SimpleDateFormat in the default time zone.
 * The exceptions share state: format reuses one static formatter, getDateFormat keeps one
 * formatter per thread, and stringForTime writes into one static builder. Methods that take
 * seconds as a String parse them with Integer.parseInt and multiply by 1000 before building a
 * Date.
 */
package com.teltavik.manga.base.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * Pattern used by format(long); it is public and not final, so any caller can change it for
     * every later call.
     */
    public static String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Static buffer behind mFormatter; stringForTime clears it before each use so results do not
     * pile up.
     */
    private static StringBuilder mFormatBuilder = new StringBuilder();
    private static Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

    /**
     * One formatter shared by both format overloads, which overwrite its pattern on every call.
     */
    public static final SimpleDateFormat DEFAULT_FORMATTER = new SimpleDateFormat();
    /**
     * Indexed by Calendar.MONTH, which counts from 0, so January maps to index 0.
     */
    private static final String[] MONTH = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sept", "Oct","Nov", "Dec"};
    /**
     * Holds one yyyy-MM-dd formatter per thread, created lazily by getDateFormat.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<SimpleDateFormat>();

    /**
     * Current local date and time as yyyy-MM-dd HH:mm:ss.
     */
    public static String getTodayDateTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date currentTime = new Date();
        String dateString = simpleDateFormat.format(currentTime);
        return dateString;
    }


    /**
     * 转成10位(秒级)时间戳
     * @param strTime  yyyy年MM月dd日HH时mm分ss秒
     * @return 时间戳，解析失败返回null
     */
    @SuppressLint("SimpleDateFormat")
    public String data(String strTime){
        // Stays null when parsing fails or the millisecond string is shorter than ten digits, so
        // the caller gets null in both cases.
        String strTimestamp12 = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒", Locale.CHINA);
        Date date;
        try {
            date = dateFormat.parse(strTime);
            long longTimestamp12 =date.getTime();
            // 截取前10位，即秒级时间戳
            strTimestamp12 = String.valueOf(longTimestamp12);
            // A 13-digit millisecond value such as 1234567890123 becomes "1234567890"; fewer
            // digits make substring throw, which the catch below turns into a null result.
            strTimestamp12 = strTimestamp12.substring(0,10);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return strTimestamp12;
    }

    /**
     * Hour and minute only, on a 24-hour clock in the default zone.
     */
    public static String timeMinute(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(time));
    }

    /**
     * format timestamp
     * @param time timestamp
     * @param pattern e.g. yyyy-MM-dd HH:mm:ss
     * @return the time formatted with the pattern
     */
    public static String format(final long time, final String pattern) {
        // Reuses the shared formatter instead of creating one, so the pattern set here stays in
        // place for the next caller.
        final SimpleDateFormat f = DEFAULT_FORMATTER;
        f.applyPattern(pattern);
        return f.format(new Date(time));
    }

    public static String format(final long time) {
        return format(time, DEFAULT_PATTERN);
    }
    /**
     * Month, day, hour and minute without the year.
     */
    public static String timeMonths(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return sdf.format(new Date(time)).replaceAll("#", getWeek(time));
    }
    /**
     * Shows the short form from timeMonths when the timestamp falls in the current calendar year,
     * otherwise the full yyyy-MM-dd HH:mm form.
     */
    public static String timeComments(long time) {
        SimpleDateFormat sdfs = new SimpleDateFormat("yyyy");
        String s=sdfs.format(new Date(time)).replaceAll("#", getWeek(time));
        String currentT = sdfs.format(new Date(System.currentTimeMillis())).replaceAll("#", getWeek(time));
        // Both strings come from the same yyyy formatter, so only the four-digit year decides
        // which form is used.
        if(s.equals(currentT)){
            return timeMonths(time);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(time)).replaceAll("#", getWeek(time));
    }

    /**
     * Zero is treated as no time and yields an empty string rather than the epoch date.
     */
    public static String timeToSimpleDate(long time) {
        if (time == 0) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(time);
        return sdf.format(date);
    }

    /**
     * Maps Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday, to a short Chinese weekday
     * name.
     */
    private static String getWeek(long time){
        String Week = null;
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(time));

        int weekDay = c.get(Calendar.DAY_OF_WEEK);
         if(weekDay==1){
             Week="周日";
         }else if(weekDay==2){
             Week="周一";
         }else if(weekDay==3){
             Week="周二";
         }else if(weekDay==4){
             Week="周三";
         }else if(weekDay==5){
             Week="周四";
         }else if(weekDay==6){
             Week="周五";
         }else if(weekDay==7){
             Week="周六";
         }
        return Week;
    }

    /**
     * Three-letter English month abbreviation for the timestamp's local calendar month.
     */
    public static String getMonth(long time){
        String Week = "";
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(time));

        int weekDay = c.get(Calendar.MONTH);
        Week=MONTH[weekDay];
        return Week;
    }


    /**
     * Takes seconds as a decimal string; text that is not a number, or a value outside the int
     * range, throws NumberFormatException. Output is yyyy-MM-dd-HH-mm-ss.
     */
    public String timesOne(String times) {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");//这个是你要转成后的时间的格式
        Long.valueOf(times);
        int i = Integer.parseInt(times);
        // The 1000L operand makes the multiplication run in long, so seconds near the int limit do
        // not overflow.
        Date date = new Date(i * 1000L);
        String sd = simpleDateFormat.format(date);  // 时间戳转换日期
        return sd;
    }

    /**
     * Same seconds-to-date conversion as timesOne but keeps only yyyy-MM-dd.
     */
    public static String timesTwo(String times) {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");//这个是你要转成后的时间的格式
        Long.valueOf(times);
        int i = Integer.parseInt(times);
        Date date = new Date(i * 1000L);
        String sd = simpleDateFormat.format(date);  // 时间戳转换日期
        return sd;
    }

    /**
     * Formats the seconds with Chinese unit characters, then splits on those characters to get
     * year, month, day, hour, minute and second as six strings in that order.
     */
    public static String[] timestamp(String times) {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");//这个是你要转成后的时间的格式
        Long.valueOf(times);
        int i = Integer.parseInt(times);
        Date date = new Date(i * 1000L);
        String sd = simpleDateFormat.format(date);  // 时间戳转换日期
        String ret = sd;
        //分割
        return ret.split("[年月日时分秒]");
    }

    /**
     * 毫秒时间戳按指定格式转成时间
     *
     * @param seconds 毫秒时间戳
     * @param pattern1 时间格式
     * @return 转化时间
     */
    public static String getDateTimeByMillisecond(String seconds,String pattern1) {
        // Expects milliseconds; getDateAndWeek produces this form from seconds by appending three
        // zeros.
        long milliSecond = Long.valueOf(seconds);
        Date date = new Date(milliSecond);
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern1);
        return simpleDateFormat.format(date);
    }

    /**
     * Splits a date written with Chinese unit characters into its numeric parts; the empty piece
     * after a final unit character is dropped by split.
     */
    public String[] division(String date){
        String[] ret=date.split("[年月日时分秒]");
        return ret;
    }
    /**
     * 转星期几
     *
     * @param seconds 秒
     * @return 星期
     */
    public static String changeweek(String seconds){
        // The seconds are formatted and then parsed back with the same pattern before the weekday
        // is read.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");//这个是你要转成后的时间的格式
        Long.valueOf(seconds);
        int i = Integer.parseInt(seconds);
        Date date = new Date(i * 1000L);
        String sd = simpleDateFormat.format(date);
        // Stays 0 if parsing fails, which matches none of the branches below and returns null.
        int dayForWeek = 0;
        try {
            Date date1 = simpleDateFormat.parse(sd);
            Calendar c = Calendar.getInstance();
            c.setTime(date1);

            dayForWeek = c.get(Calendar.DAY_OF_WEEK);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
        if(dayForWeek==1){
            return  "星期日";
        }else if(dayForWeek==2){
            return "星期一";
        }else if(dayForWeek==3){
            return "星期二";
        }else if (dayForWeek == 4) {
            return  "星期三";
        } else if (dayForWeek == 5) {
            return "星期四";
        } else if(dayForWeek==6){
            return "星期五";
        } else if (dayForWeek==7) {
            return "星期六";
        }

        return null;
    }

    public static String getDateAndWeek(String seconds,String pattern1) {
        // Appending "000" multiplies the seconds by 1000 as text, so "1500" becomes "1500000"
        // milliseconds; date and weekday are joined by two spaces.
        String mDate = getDateTimeByMillisecond(seconds+"000",pattern1);
        String mWeek = changeweekOne(seconds);
        return mDate+"  "+mWeek;
    }

    /**
     * 转星期几
     */
    public  static String changeweekOne(String times) {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");//这个是你要转成后的时间的格式
        // Same as changeweek but round-trips through the dash-separated pattern; the seconds must
        // fit in an int.
        Long.valueOf(times);
        int i = Integer.parseInt(times);
        Date date = new Date(i * 1000L);
        String sd = simpleDateFormat.format(date);
        int dayForWeek = 0;
        try {
            Date date1 = simpleDateFormat.parse(sd);
            Calendar c = Calendar.getInstance();
            c.setTime(date1);

            dayForWeek = c.get(Calendar.DAY_OF_WEEK);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (dayForWeek == 1) {
            return "星期日";
        } else if (dayForWeek == 2) {
            return "星期一";
        } else if (dayForWeek == 3) {
            return "星期二";
        } else if (dayForWeek == 4) {
            return "星期三";
        } else if (dayForWeek == 5) {
            return "星期四";
        } else if (dayForWeek == 6) {
            return "星期五";
        } else if (dayForWeek == 7) {
            return "星期六";
        }

        return null;
    }
    /**
     * 获取当前的日期时间型（yyyy-MM-dd HH:mm）
     */
    public static String getCurrentTime() {
        // Current local time to the minute.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date());
    }

    /**
     * 星期几
     */
    public String week(String times) {
        String date = times;

        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");// 日期格式

        int dayForWeek = 0;

        // Parses text already in the Chinese-unit pattern rather than a timestamp; text that does
        // not match leaves dayForWeek at 0 and returns null.
        try {
            Date date1 = df.parse(date);
            Calendar c = Calendar.getInstance();
            c.setTime(date1);

            dayForWeek = c.get(Calendar.DAY_OF_WEEK);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (dayForWeek == 1) {
            return "星期日";
        } else if (dayForWeek == 2) {
            return "星期一";
        } else if (dayForWeek == 3) {
            return "星期二";
        } else if (dayForWeek == 4) {
            return "星期三";
        } else if (dayForWeek == 5) {
            return "星期四";
        } else if (dayForWeek == 6) {
            return "星期五";
        } else if (dayForWeek == 7) {
            return "星期六";
        }
        return null;
    }

    /**
     * Weekday name for text in yyyy-MM-dd-HH-mm-ss form, the format timesOne produces; unparsable
     * text returns null.
     */
    public String weekOne(String times) {
        String date = times;
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");// 日期格式
        int dayForWeek = 0;
        try {
            Date date1 = df.parse(date);
            Calendar c = Calendar.getInstance();
            c.setTime(date1);

            dayForWeek = c.get(Calendar.DAY_OF_WEEK);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (dayForWeek == 1) {
            return "星期日";
        } else if (dayForWeek == 2) {
            return "星期一";
        } else if (dayForWeek == 3) {
            return "星期二";
        } else if (dayForWeek == 4) {
            return "星期三";
        } else if (dayForWeek == 5) {
            return "星期四";
        } else if (dayForWeek == 6) {
            return "星期五";
        } else if (dayForWeek == 7) {
            return "星期六";
        }
        return null;
    }

    /**
     * Parses d as yyyy-MM-dd with the per-thread formatter and throws ParseException when it does
     * not match; true only when it names the current local day.
     */
    public static boolean isToday(String d) throws ParseException {
        Calendar calDateA = Calendar.getInstance();
        Date date = new Date(System.currentTimeMillis());
        calDateA.setTime(date);

        Calendar calDateB = Calendar.getInstance();
        calDateB.setTime(getDateFormat().parse(d));
        return calDateB.get(Calendar.YEAR) == calDateA.get(Calendar.YEAR) &&
                calDateB.get(Calendar.DAY_OF_YEAR) -
                        calDateA.get(Calendar.DAY_OF_YEAR) == 0;
    }

    /**
     * 是否是当天,不过滤小时
     * @param time 要判断的时间(毫秒)
     *
     */
    public static boolean isToday(Long time) {
        Calendar calDateA = Calendar.getInstance();
        Calendar calDateB = Calendar.getInstance();
        // setTimeInMillis unboxes time, so a null Long throws NullPointerException.
        calDateB.setTimeInMillis(time);
        // Both year and day of year must match; day of year alone would also match the same date
        // in other years.
        if (calDateB.get(Calendar.YEAR) == calDateA.get(Calendar.YEAR)) {
            if (calDateA.get(Calendar.DAY_OF_YEAR) - calDateB.get(Calendar.DAY_OF_YEAR) != 0) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * True when the timestamp falls on the local calendar day before today.
     */
    public static boolean isYesterday(Long time) {
        Calendar calDateA = Calendar.getInstance();
        // 昨天的日期，跨年时也正确
        calDateA.add(Calendar.DAY_OF_YEAR, -1);
        Calendar calDateB = Calendar.getInstance();
        calDateB.setTimeInMillis(time);
        return calDateB.get(Calendar.YEAR) == calDateA.get(Calendar.YEAR)
                && calDateB.get(Calendar.DAY_OF_YEAR) == calDateA.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * True when the timestamp's local calendar year equals the current one.
     */
    public static boolean isThisYear(Long time) {
        Calendar calDateA = Calendar.getInstance();
        Calendar calDateB = Calendar.getInstance();
        calDateB.setTimeInMillis(time);
        if (calDateB.get(Calendar.YEAR) == calDateA.get(Calendar.YEAR)) {
            return true;
        }
        return false;
    }

    /**
     * Creates the formatter the first time each thread calls, then hands that same instance back
     * to that thread.
     */
    public static SimpleDateFormat getDateFormat() {
        if (null == DateLocal.get()) {
            DateLocal.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return DateLocal.get();
    }

    /**
     * Formats a duration, not a clock time. For 3725000 ms it gets 3725 s, which is 1 hour, 2
     * minutes and 5 seconds, giving "1:02:05". Under an hour the hour field is written as 0, as in
     * "0:02:05", and hours are not wrapped at 24.
     */
    public static String stringForTime(long timeMs) {
        long totalSeconds = timeMs / 1000;

        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;

        // Resets the shared builder; without this each result would contain every earlier one.
        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%d:%02d:%02d", 0, minutes, seconds).toString();
        }
    }

    /**
     * Takes two times in seconds and returns the hours left over after whole days. A 90000 s gap
     * is 1 day and 1 hour and gives 1, and a gap under one day gives 0. A negative gap of at least
     * a day gives a negative value, for example -1 for -90000 s.
     */
    public static int getDatePoor(long fEndTime,long fBeginTime){
        long fTimeDiff=0;
        fTimeDiff=fEndTime*1000-fBeginTime*1000;//日期差
        long fDay=0;
        long fHour=0;
        long fMinute=0;
        long fSecond=0;
        //换算出相差天数到字段
        if(fTimeDiff!=0){
            fDay=fTimeDiff/86400000L;
            fHour=(fTimeDiff%86400000L)/3600000L;
            fMinute=((fTimeDiff%86400000L)%3600000L)/60000L;
            fSecond=(((fTimeDiff%86400000L)%3600000L)%60000L)/1000L;
        }

        // 不足一天返回0，否则返回除去整天后剩余的小时数
        if(fDay==0){
            return 0;
        }

        return (int) fHour;
    }

    /**
     * Like timeToSimpleDate but with dots between the date parts; 0 gives an empty string.
     */
    public static String toSimpleDate(long time) {
        if (time == 0) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        Date date = new Date(time);
        return sdf.format(date);
    }

    /**
     * Null or empty text, or text that does not start with a yyyy-MM-dd date, returns null.
     */
    public static Date stringToDate(String stringTime) {
        if (!TextUtils.isEmpty(stringTime)) {
            final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                date = formatter.parse(stringTime);
                return date;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Counts days in the given zone. It adds the zone's offset at that instant so local midnight
     * falls on a day boundary, then divides by the 86400000 ms in a day.
     */
    private static long millis2Days(final long millis, final TimeZone timeZone) {
        long offset = timeZone.getOffset(millis);
        return (millis + offset) / (24 * 60 * 60 * 1000L);
    }

    /**
     * The interval check first rules out gaps of a full day or more, then the two local day
     * numbers must match.
     */
    public static boolean isSameDay(final long timeMillis1, final long timeMillis2) {
        long interval = timeMillis1 - timeMillis2;
        return interval < 86400000L
                && interval > -1 * 86400000L
                && millis2Days(timeMillis1, TimeZone.getDefault())
                == millis2Days(timeMillis2, TimeZone.getDefault());
    }

}
