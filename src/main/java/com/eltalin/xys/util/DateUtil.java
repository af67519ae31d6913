/*
 * Date and time helpers built on SimpleDateFormat with the default time zone. They split the gap
 * between two "yyyy-MM-dd HH:mm:ss" strings into days, hours, minutes and seconds. Millisecond
 * durations and countdown deadlines become zero-padded hour, minute and second strings. Epoch
 * milliseconds or seconds are formatted with a pattern. countdownParts keeps its intermediate
 * values in static fields that each call overwrites.
 */
package com.eltalin.xys.util;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtil {
	
    /**
     * The order of the dates does not matter because the gap is absolute, and a parse failure
     * returns all zeros. E.g. 90061000 ms gives days 1, hours 25-24 = 1, minutes 1501-1440-60 = 1,
     * seconds 90061-86400-3600-60 = 1.
     */
    public static long[] timeDifferenceParts(String date1, String date2){
    	
		long[] timeArr = new long[]{0, 0, 0, 0};
		
		long days    = 0;
		long hours   = 0;
		long minutes = 0;
		long second  = 0;

		DateFormat  format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		try {
			Date d1 = format.parse(date1);
			Date d2 = format.parse(date2);

			//毫秒ms
			long diff = Math.abs(d1.getTime() - d2.getTime());

			days    = diff / (1000 * 60 * 60 * 24);
			hours   = diff / (1000 * 60 * 60) - 24 * days;
			minutes = diff / (1000 * 60) - (24 * 60 * days) - 60 * hours;
			second  = diff / 1000;

			second = second - (24 * 60 * 60 * days) - (60 * 60 * hours) - 60 * minutes;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		timeArr[0] = days;
		timeArr[1] = hours;
		timeArr[2] = minutes;
		timeArr[3] = second;

		return timeArr;
	}
	
    /**
     * 将毫秒数拆分为时、分、秒字符串（00, 00, 00）
     * */
    public static String[] formatDurationParts(long second) {
    	// The input is in milliseconds, divided by 3600000 per hour; hours are not capped, so 100
    	// hours or more print three digits. E.g. 3725000 gives "01", "02", "05".
    	String[] timeArr = new String[]{"00", "00", "00"};
    	 
    	if (second <= 0) {
    		return timeArr;
    	}
    	
    	int hour   = 0;
	    int minute = 0;
	    int sec    = 0;

		hour 	= (int) (second / 3600000);
		minute 	= (int) ((second % 3600000) / 1000 / 60);
		sec 	= (int) (((second % 3600000) / 1000) % 60);
		
		timeArr[0] = String.valueOf(hour);
		timeArr[1] = String.valueOf(minute);
		timeArr[2] = String.valueOf(sec);

		if (hour < 10) {
			timeArr[0] = "0" + hour;
		}
		
		if (minute < 10) {
			timeArr[1] = "0" + minute;
		}

		if (sec < 10) {
			timeArr[2] = "0" + sec;
		}

		return timeArr;
    }
    
    private static long lastUpdateMillis;
    
    private static String[] remainingParts;
    
    private static int remainingHours;
    private static int remainingMinutes;
    private static int remainingSeconds;
    
    public static String[] countdownParts(long leftTime){
	    //现在的时间 
		lastUpdateMillis = System.currentTimeMillis();
		
		//计算倒计时时间  活动结束时间-现在的时间
		long  recLen = (leftTime - lastUpdateMillis);
		
		// A deadline that is now or past gives a new all-zero array.
		if (recLen <= 0) {
			return new String[]{"00", "00", "00"};
		}
		
		//把毫秒转成小时
	    remainingHours 	  = (int) (recLen / (1000 * 3600));
	    //剩下的毫秒 转成分钟
	    remainingMinutes = (int) (((recLen % (1000 * 3600)) / 1000) / 60);
	    //剩下的 毫秒 转成秒
	    remainingSeconds  = (int) (((recLen % (1000 * 3600)) / 1000) % 60);
	    
	    // The returned array is also held in a static field and replaced on the next call.
	    remainingParts = new String[]{String.valueOf(remainingHours), String.valueOf(remainingMinutes), String.valueOf(remainingSeconds)};
		
		if (remainingHours < 10) {
			remainingParts[0] = "0" + remainingHours;
		}

		if (remainingMinutes < 10) {
			remainingParts[1] = "0" + remainingMinutes;
		}

		if (remainingSeconds < 10) {
			remainingParts[2] = "0" + remainingSeconds;
		}

		return remainingParts;
    }
    
    public static String formatDateReplaced(long date, String format, String oldStr, String newStr) {
    	String str = new SimpleDateFormat(format).format(new Date(date));
    	
    	try {
    		str = str.replace(oldStr, newStr);
		} catch (Exception e) {
			// A null oldStr or newStr makes replace throw, and the result becomes null.
			str = null;
		}
		
		return str;
    }
    
    public static String formatTimestampSeconds(String timestamp, String format){
    	
    	// Seconds become milliseconds; a non-numeric timestamp throws NumberFormatException to the
    	// caller.
    	return formatDate(Long.parseLong(timestamp) * 1000, format);
    }
    
    public static String formatDate(long date, String format) {
		return new SimpleDateFormat(format).format(new Date(date));
    }
}
