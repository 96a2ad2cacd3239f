/*
 * Turns millisecond or second timestamps into short Chinese labels relative to the current system
 * time. Each method measures the gap as whole elapsed 24-hour periods, not calendar days, then
 * picks a pattern from that gap. formatDateShort also compares calendar years, and formatTimeAgo
 * compares year text. Every call builds its own android.icu SimpleDateFormat, which uses the
 * default locale and time zone.
 */
package com.beltavex.wbhd.utils;

import android.annotation.SuppressLint;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;

import com.xuexiang.xaop.logger.XLogger;

import java.time.Year;
import java.util.Date;
import java.util.Objects;

/**
 * Silences the lint warning about SimpleDateFormat without an explicit locale. Weekday and digit
 * output follows the default locale.
 */
@SuppressLint("SimpleDateFormat")
public class TimeFormatUtils {

    /**
     * 按与当前时间相差的天数格式化时间戳
     * 今天 HH:mm 昨天HH:mm 一周内 星期 HH:mm 一年内 MM月dd日 HH:mm 否则 yyyy年MM月dd日 HH:mm
     * */
    public static String formatSessionTime(long timestamp) {
        SimpleDateFormat simpleDateFormat;
        Date currentDate = new Date(timestamp);
        long currentTimeInMillis=System.currentTimeMillis();
        // Integer division truncates toward zero. For example, 30 hours ago is 108,000,000 /
        // 86,400,000 = 1, so it shows as yesterday, while 23 hours ago gives 0 and shows as today
        // even across midnight.
        int difference = (int) ((currentTimeInMillis - timestamp) / (1000 * 60 * 60 * 24));
        if (difference == 0) {//今天
            simpleDateFormat = new SimpleDateFormat("HH:mm");
            return simpleDateFormat.format(currentDate);
        } else if (difference == 1) {//昨天
            simpleDateFormat = new SimpleDateFormat("HH:mm");
            return "昨天"+simpleDateFormat.format(currentDate);
        } else if (difference > 1 && difference <= 7) {// 大于1天 同时不超过七天
            // "E" gives the short weekday name in the default locale.
            simpleDateFormat = new SimpleDateFormat("E HH:mm");
            return simpleDateFormat.format(currentDate);
        } else if (difference <= 365){  //一年之内
            simpleDateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
            return simpleDateFormat.format(currentDate);
        } else {
            simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            return simpleDateFormat.format(currentDate);
        }
    }

    /**
     * 时间格式由不同显示时间戳（yyyy/MM/dd）
     * HH:mm 昨日 星期 月/日 年/月/日
     * */
    public static String formatDateShort(long timestamp) {
        Date currentDate = new Date(timestamp);
        long currentTimeInMillis=System.currentTimeMillis();
        int difference = (int) ((currentTimeInMillis - timestamp) / (1000 * 60 * 60 * 24));
        Calendar currentCalendar = Calendar.getInstance();
        Calendar calculationCalendar = Calendar.getInstance();
        calculationCalendar.setTime(currentDate);
        SimpleDateFormat simpleDateFormat;
        if (difference == 0) {//今天
            simpleDateFormat = new SimpleDateFormat("HH:mm");
            return simpleDateFormat.format(currentDate);
        } else if (difference == 1) {//昨天
            // Returns a bare label with no clock time, unlike formatSessionTime.
            return "昨日";
        } else if (difference > 1 && difference <= 7) {// 大于1天 同时不超过七天
            simpleDateFormat = new SimpleDateFormat("E");
            return simpleDateFormat.format(currentDate);
        } else if (difference > 7 && currentCalendar.get(Calendar.YEAR) == calculationCalendar.get(Calendar.YEAR)) {  //大于7天 同时是同一年
            simpleDateFormat = new SimpleDateFormat("MM/dd");
            return simpleDateFormat.format(currentDate);
        } else {
            simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
            return simpleDateFormat.format(currentDate);
        }
    }

    /**
     * 将秒级时间戳转为相对时间：刚刚、N分钟前、N小时前、N天前（7天内）
     * 更早的同年只显示 月-日,跨年显示 年-月-日,晚于当前时间返回空串
     * @param secondStr 秒级时间戳
     */
    public static String formatTimeAgo(long secondStr) {
        String finTime = "";
        // Converts seconds to milliseconds in long arithmetic, because secondStr is a long.
        long second=1000*secondStr;
        long curtime = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(second);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = calendar.getTime();
        String day = sdf.format(date);
        // Takes the first four characters of the yyyy-MM-dd text as the year, for comparison with
        // nowyear as strings.
        String ss = day.substring(0, 4);
        String nowyear=Year.now().getValue() + "";
        // A timestamp equal to or later than now skips every branch and returns the initial empty
        // string.
        if (curtime>second) {
            long diffValue = curtime - second;	//得到毫秒数
            // Splits the gap into whole days, then hours, minutes and seconds of the remainder.
            // For example, 5,400,000 ms gives 0 days, 1 hour and 30 minutes, so the result is
            // "1小时前".
            int day2=(int)Math.floor(diffValue/(86400000));
            double diffValue2 =diffValue%(86400000);
            double hour2 = Math.floor(diffValue2/(3600000));
            double diffValue3 = diffValue2%(3600000);
            double minute2 = Math.floor(diffValue3/(60000));	//*使用截断取整
            double diffValue4 = diffValue3%(60000);
            double second2 = Math.floor(diffValue4/(1000));
            XLogger.debug(curtime+"现在"+second+"huoqu"+diffValue+"时间"+day2+"天"+hour2+" 小时"+minute2+"分钟"+second2+"秒");
            // With 1 to 7 whole days, only the day count is shown and the hours are ignored.
            if (day2>=1&&day2<=7) {
                finTime=day2+"天前";
            }else{
                if (day2<1&&hour2>=1&&hour2<24) {
                    finTime=(int)hour2+"小时前";
                } else if(day2<1&&hour2<1&&minute2>=1&&minute2<60) {
                    finTime=(int)minute2+"分钟前";
                }else if(day2<1&&hour2<1&&minute2<1){
                    finTime="刚刚";
                }else {
                    if (Objects.equals(nowyear, ss)) {
                        finTime=day.substring(5);
                    }else{
                        finTime=day;
                    }
                }
            }
        }
        return finTime;
    }
}
