/*
 * Static date helpers: reformat a date string, compare two millisecond values, parse a string to a
 * Timestamp, cut a Date to a pattern's precision, and add days.
 */
package cn.com.midelia.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 格式化日期，提供几个时间常用的方法
 */
public class DateFormatUtil {
	/**
	 * 格式化时间字符串
	 */
	public static String format(String oldFormat, String newFormat, String time){
		try{
			// When the time does not parse under oldFormat, the input string is returned unchanged
			// rather than null.
			return new SimpleDateFormat(newFormat).format( new SimpleDateFormat(oldFormat).parse(time) );
		}catch(ParseException e){
			return time;
		}	
	}
	/**
	 * 比较两个日期
	 */
	public static int compare_data(long date1, long date2, SimpleDateFormat sdf) {
		// Returns the sign of date1 minus date2; sdf is not read.
		try {
			if(date1 > date2) {
				return 1;
			} else if(date1 < date2) {
				return -1;
			} else {
				return 0;
			}
			
		} catch(Exception exception) {
			exception.printStackTrace();
		}
		return 0;
	}
	/**
	 * 将时间字符串转换为时间戳，time参数为待转换的时间字符串，sdf为转换时参考的SimpleDateFormat
	 */
	public static Timestamp convertToTimestamp(String time, SimpleDateFormat sdf) {
		try {
			// Returns null on a parse failure, so callers must check the result.
			Date date = sdf.parse(time);
			return new Timestamp(date.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}
	/**
	 * 将Date按sdf的格式精度转换为时间戳，sdf为转换时参考的SimpleDateFormat
	 */
	public static Timestamp convertToTimestamp(Date date, SimpleDateFormat sdf) {
		try {
			// Formatting and then reparsing drops any field the pattern lacks; with "yyyy-MM-dd",
			// the time of day becomes midnight in the default time zone.
			return new Timestamp(sdf.parse(sdf.format(date)).getTime());
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}
	public static Date addDate(Date date,int day) {    
        Calendar ca = Calendar.getInstance();    
        ca.setTime(date);    
        // A negative day moves backwards, and Calendar carries the change across month and year
        // boundaries.
        ca.add(Calendar.DATE, day);  
        return ca.getTime();    
    }    
	
}
