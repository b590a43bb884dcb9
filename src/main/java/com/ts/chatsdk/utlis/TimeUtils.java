/*
 * Turns chat timestamps written as "yyyy-MM-dd HH:mm:ss" strings into display text: time
 * separators between messages, conversation-list labels, relative ages, countdowns and mm:ss
 * durations. getTime and setMessageListTime compare the input against the current clock, read
 * through returnTime. Each method builds its own SimpleDateFormat. Parse failures are caught and
 * printed, so callers get null, an empty string or zero back instead of an exception.
 */
package com.ts.chatsdk.utlis;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.selvonix.wlwsdk.utils.L;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    //传进来当前时间和上条消息的时间 如果相差5分钟以上返回 时间（09:30）否则为空NULL
    @SuppressLint("SimpleDateFormat")
    public static String getTime(String time, String lastTime) {
        String nowTime = null;
        if (lastTime != null) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date d1 = format.parse(time);    //当前时间
                Date d2 = format.parse(lastTime);  //上一条消息的时间

                //两个时间相差距离多少天多少小时多少分多少秒
                long diff = d1.getTime() - d2.getTime();//这样得到的差值是毫秒级别
                // Integer division truncates, so a gap of 4 minutes 59 seconds counts as 4 and
                // gets no separator.
                long minutes = diff / (1000 * 60);
                if (minutes >= 5) {
                    // Offset 11 skips "yyyy-MM-dd " and keeps "HH:mm:ss", so 09:30:00 following
                    // 09:24:00 yields "09:30:00".
                    nowTime = time.substring(11);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no previous message there is no gap to check, so the first message always shows
            // its time.
            nowTime = time.substring(11);
        }
        // getDay adds a date in front only when the message is not from today; a null separator
        // stays null.
        String day = getDay(time);
        if (nowTime != null && day != null) {
            nowTime = day + " " + nowTime;
        }
        return nowTime;
    }

    /*
     * 当前时间
     * */
    @SuppressLint("SimpleDateFormat")
    public static String returnTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String d2 = format.format(new Date());
        return d2;
    }

    /*
     * 一年以上返回 yyyy-MM-dd
     * 一年内或不是同一天返回 MM-dd，否则返回null
     * */
    @SuppressLint("SimpleDateFormat")
    private static String getDay(String time) {
        String nowTime = returnTime();
        String day = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d1 = format.parse(nowTime);    //当前时间
            Date d2 = format.parse(time);  //上一条消息的时间

            long diff = d1.getTime() - d2.getTime();//这样得到的差值是毫秒级别
            // Counts whole days between now and the message time. Gaps of 365 days or more keep
            // the full "yyyy-MM-dd", and gaps of 1 to 364 days keep "MM-dd".
            long days = diff / (1000 * 60 * 60 * 24);
            if (days >= 365) {
                day = time.substring(0, 10);
            } else if (days >= 1 && days < 365) {
                day = time.substring(5, 10);
            } else {
                // Date.getDay gives the weekday. A gap under a day but on another weekday means
                // the previous calendar day, so 23:50 compared at 00:10 gets "MM-dd".
                if (d1.getDay() != d2.getDay()) {
                    day = time.substring(5, 10);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return day;
    }

    @SuppressLint("SimpleDateFormat")
    public static String setMessageListTime(String time) {
        if (TextUtils.isEmpty(time)) return "";
        // Builds today's midnight from the current date; every later range is measured from it.
        String newData = returnTime().substring(0, 10) + " 00:00:00";
        String date = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
            Date d1 = simpleDateFormat.parse(newData);    //今天零点
            Date d2 = simpleDateFormat.parse(time);  //消息的时间
            long diff = d1.getTime() - d2.getTime();//这样得到的差值是毫秒级别
            long days = Math.abs(diff) / (1000 * 60 * 60 * 24);
            // Calendar returns 1 for Sunday, so subtracting 1 and mapping 0 to 7 numbers Monday as
            // 1 through Sunday as 7.
            int week = getWeek(newData) - 1;
            if (week == 0) {
                week = 7;
            }
            // A message after today's midnight (negative diff) within a day shows only "HH:mm".
            if (days < 1 && diff < 0) {
                date = time.substring(11, 11 + 5);
            } else if (d2.getTime() < d1.getTime() && d2.getTime() > (d1.getTime() - (1000 * 60 * 60 * 24))) {
                date = "昨天";
            } else if (d2.getTime() > d1.getTime() - ((week - 1) * 1000 * 60 * 60 * 24)) {
                week = getWeek(time);
                date = getWeek(week);
            } else {
                // Anything older is shown as "yyyy/MM/dd".
                date = simpleDateFormat1.format(d2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 获取指定日期是星期几
     */
    public static int getWeek(String time) {
        // Only the date part is parsed. If parsing fails, the calendar keeps the current time, so
        // today's weekday is returned.
        time = time.substring(0, 10);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Maps Calendar's 1 (Sunday) to 7 (Saturday) to weekday names; any other value gives an empty
     * string.
     */
    private static String getWeek(int week) {
        String date = "";
        if (week == 1) {
            date += "" + "星期日";
        }
        if (week == 2) {
            date += "星期一";
        }
        if (week == 3) {
            date += "星期二";
        }
        if (week == 4) {
            date += "星期三";
        }
        if (week == 5) {
            date += "星期四";
        }
        if (week == 6) {
            date += "星期五";
        }
        if (week == 7) {
            date += "星期六";
        }

        return date;
    }

    /**
     * Returns epoch seconds cast to int, or 0 if the string does not parse.
     */
    public static int timeTostamp(String time) {
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date data1 = simpleDateFormat1.parse(time);
            return (int) (data1.getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Takes milliseconds and folds hours into minutes: 3,725,000 ms becomes 1 h and 125 s, then 62
     * min and 5 s, giving "62:05".
     */
    public static String convertSecToTimeString(long time) {
        long timeSecond = time / 1000;
        long hour = timeSecond / 3600;

        long second = timeSecond % 3600;
        long minute = second / 60;
        second = second % 60;

        minute += hour * 60;

        return String.format("%02d:%02d", minute, second);
    }

    public static String timeToDayHoursMin(String time) {
        // Age in seconds. Each unit below is taken from the absolute value, so future times are
        // treated the same as past ones.
        int timestamp = timeTostamp(returnTime()) - timeTostamp(time);
        long day = Math.abs(timestamp) / (60 * 60 * 24);
        long hours = Math.abs(timestamp) / (60 * 60);
        long min = Math.abs(timestamp) / 60;
        L.e("returnTime():" + returnTime() + " time;" + time);
        L.e("returnTime():" + returnTime() + " time;" + time);
        L.e("timestamp:" + timestamp + " day;" + day + " hours;" + hours + " min;" + min);
        // The largest whole unit wins: 5,400 s gives 0 days and 1 hour, so the result is "1小时前".
        if (day > 0) {
            return day + "天前";
        }
        if (hours > 0) {
            return hours + "小时前";
        }
        if (min < 60) {
            return min + "分钟前";
        }
        return "---";
    }

    public static String getRemainingTime(long expriedTime) {
        try {
            Date now = new Date(System.currentTimeMillis());
            Date expired = new Date(expriedTime);
            long difference = expired.getTime() - now.getTime();

            // The difference is split by successive division and remainder, so 90,061,000 ms gives
            // 1 day, 1 hour and 1 minute.
            long daysInMilli = 1000 * 60 * 60 * 24;
            long hoursInMilli = daysInMilli / 24;
            long minutesInMilli = hoursInMilli / 60;

            long elapsedDays = difference / daysInMilli;
            difference = difference % daysInMilli;

            long elapsedHours = difference / hoursInMilli;
            difference = difference % hoursInMilli;

            long elapsedMinutes = difference / minutesInMilli;
            difference = difference % minutesInMilli;

            long elapsedSeconds = difference / 1000;

            Log.e("TAG", "getRemainingTime: " + elapsedDays + "---" + elapsedHours + "-----" + elapsedMinutes);
            StringBuilder sb = new StringBuilder();
            sb.append("剩余处理时间");
            // Days appear only when positive; hours and minutes are always appended.
            if (elapsedDays > 0) {
                sb.append(elapsedDays + "天");
            }
            sb.append(elapsedHours + "小时");
            sb.append(elapsedMinutes + "分钟");
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * Returns epoch milliseconds, or 0 when parsing fails, since the exception is caught here.
     */
    public static long dateToStamp(String date) throws ParseException {
        long timeStamp = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date1 = format.parse(date); // Parsing in the input String
            timeStamp = date1.getTime(); // Epoch time in milliseconds
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStamp;
    }
}
