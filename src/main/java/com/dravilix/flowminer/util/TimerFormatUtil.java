/*
 * Turns Unix timestamps given in seconds into display strings, using the device's default locale
 * and time zone. Every formatter goes through timeStampToStyleFormat, which multiplies the seconds
 * by 1000 and applies a SimpleDateFormat pattern. The two timeStampToMutiStyle methods compare the
 * timestamp's yyyyMMdd date with the current clock's. They pick a relative label for today or
 * yesterday, and a plain date otherwise.
 */
package com.dravilix.flowminer.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimerFormatUtil {

    /**时间处理
     * s为eg：1402833600
     * */
    public static String timeStampToData(long s){
        // The 00 in the pattern is literal, so minutes are always shown as zero: 14:37 becomes
        // "14:00".
        return timeStampToStyleFormat(s, "HH:00");
    }

    private static String timeStampToData2(long s){
        String res = "";
        // Parsing "HH" drops the leading zero, so the branches add "0" back by hand. The branches
        // cover hours 0 to 23, so res is never left empty. For example, hour 7 with minutes "05"
        // gives "上午07:05", and hour 21 gives 21 - 12 = 9 and so "晚上09:…".
        int hour = Integer.parseInt(timeStampToStyleFormat(s, "HH"));
        String minutes = timeStampToStyleFormat(s, "mm");
        if(hour >= 0 && hour < 6){
            res = "凌晨0" + hour + ":" + minutes;
        }else if(hour >= 6  && hour < 10){
            res = "上午0" + hour + ":" + minutes;
        }else if(hour >= 10  && hour < 12){
            res = "上午" + hour + ":" + minutes;
        }else if(hour == 12){
            res = "中午12:" + minutes;
        }else if(hour == 13){
            // Hour 13 has its own branch because the 14–17 branch would give "下午01", while noon
            // hours are labelled 中午.
            res = "中午01:" + minutes;
        }else if(hour >= 14 && hour < 18){
            res = "下午0" + (hour - 12) + ":" + minutes;
        }else if(hour >= 18 && hour < 22){
            res = "晚上0" + (hour - 12) + ":" + minutes;
        }else if(hour >= 22 && hour < 24){
            res = "晚上" + (hour - 12) + ":" + minutes;
        }
        return res;
    }

    private static String timeStampToData3(long s){
        // The hour is parsed to an int, so it has no leading zero: 09:05:03 gives "今天 9:05:03".
        String res =
                "今天 " + Integer.parseInt(timeStampToStyleFormat(s, "HH")) + ":"
                + timeStampToStyleFormat(s, "mm") + ":" +
                timeStampToStyleFormat(s, "ss");
        return res;
    }

    public static String timeStampToData4(long s){
        return timeStampToStyleFormat(s, "MM/dd");
    }

    public static String timeStampToData5(long s){
        return timeStampToStyleFormat(s, "HH:mm");
    }

    public static String timeStampToTime6(long s){
        return timeStampToStyleFormat(s, "MM/dd HH");
    }

    public static String timeStampToData7(long s){
        return timeStampToStyleFormat(s, "yyyy-MM-dd HH:mm:ss");
    }

    public static String timeStampToData8(long s){
        return timeStampToStyleFormat(s, "yyyy-MM-dd");
    }

    public static String timeStampToData9(long s){
        return timeStampToStyleFormat(s, "MM/dd HH:mm");
    }

    public static String timeStampToData10(long s){
        return timeStampToStyleFormat(s, "yyyy-MM-dd HH:mm");
    }

    public static List<String> timeStampToData11(){
        List<String> list = new ArrayList<String>();
        // Returns the current four-digit year first and the two-digit month second, each read from
        // a separate call to the clock.
        list.add(timeStampToStyleFormat(System.currentTimeMillis() / 1000, "yyyy"));
        list.add( timeStampToStyleFormat(System.currentTimeMillis() / 1000, "MM"));
        return list;
    }

    public static String timeStampToData12(long s){
        return timeStampToStyleFormat(s, "MM月dd日 HH:mm");
    }

    public static String timeStampToData13(long s){
        // "M" is not padded, so March gives "3月" rather than "03月".
        return timeStampToStyleFormat(s, "yyyy年M月");
    }

    public static String timeStampToData14(long s){
        return timeStampToStyleFormat(s, "yyyy-M");
    }

    public static String timeStampToData15(long s){
        return timeStampToStyleFormat(s, "HH:mm");
    }


    /**
     * 分区域显示时间处理
     * real 时间戳*/
    public static String timeStampToMutiStyle(long real){
        String res = "";
        String dd = timeStampToStyleFormat(real, "yyyyMMdd");

        // An eight-digit yyyyMMdd fits in an int. Comparing it takes year, month and day into
        // account together.
        int ddToint = Integer.parseInt(dd);
        String currentDD = timeStampToStyleFormat(System.currentTimeMillis() / 1000, "yyyyMMdd");
        int currentDDToint = Integer.parseInt(currentDD);
        // Calendar.getInstance uses the default time zone, the same one the formatter uses, so
        // yesterday's date matches what timeStampToStyleFormat produces.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);

        // Full calendar dates are compared, so only today matches today. The previous calendar
        // day shows 昨天, across month and year boundaries. Anything else falls back to month and day.
        if (ddToint == currentDDToint){
            res = timeStampToData2(real);
        }else if (ddToint == Integer.parseInt(timeStampToStyleFormat(yesterday.getTimeInMillis() / 1000, "yyyyMMdd"))){
            res = "昨天";
        }else{
            res = timeStampToStyleFormat(real, "MM月dd日");
        }
        return res;
    }

    /**
     * 分区域显示时间处理2
     * real 时间戳*/
    public static String timeStampToMutiStyle2(long real){
        String res = "";

        String dd = timeStampToStyleFormat(real, "yyyyMMdd");
        String currentDD = timeStampToStyleFormat(System.currentTimeMillis() / 1000, "yyyyMMdd");

        int ddToint = Integer.parseInt(dd);
        int currentDDToint = Integer.parseInt(currentDD);

        // Same calendar date shows "今天 H:mm:ss". Otherwise the full date and time is shown.
        if (ddToint == currentDDToint){
            res = timeStampToData3(real);
        }else{
            res = timeStampToData7(real);
        }

        return res;
    }

    /**
     * 可指定时间格式
     * style  格式，比如yyyy/MM/dd HH:mm:ss
     * real 时间戳*/
    public static String timeStampToStyleFormat(long real, String style){
        // A new SimpleDateFormat is built on every call, so no formatter instance is shared
        // between threads. An invalid pattern throws from this constructor, outside the try block.
        SimpleDateFormat sdf = new SimpleDateFormat(style, Locale.getDefault());
        // Seconds become milliseconds: 1402833600 becomes 1402833600000.
        long lt = new Long(real * 1000);
        Date date = new Date(lt);
        String res = null;
        try {
            res = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is null only if format failed. Callers that pass the result to Integer.parseInt
        // would then throw.
        return res;
    }

}
