/*
 * Turns a byte count into a grouped two-decimal string with unit B, K, M, G or T, stepping by
 * 1024.
 */
package cn.com.midelia.util;

import java.text.DecimalFormat;

public class DiskSizeFormat {

	public static String format(long s){
		double size = (double) s ;
		DecimalFormat   dFormat = new DecimalFormat( "###,##0.00"); 

		// Exactly 1024 is not greater than 1024, so it prints "1,024.00B", while 1536 gives
		// "1.50K". Values at or above 1024^5, and values of 1024 or less, fall through to bytes.
		if(size > 1024 &  size < (double) 1024 * 1024){
			return dFormat.format(size * 10 / 1024/10) + "K";
		}else if(size >= (double) 1024 * 1024 && size < (double) 1024 * 1024 * 1024){
			return dFormat.format(size * 10 / (1024 * 1024)/10) + "M";
		}else if(size >= (double) 1024 * 1024 * 1024 && size < (double) 1024 * 1024 * 1024 * 1024){
			return dFormat.format(size * 10 / (1024 * 1024 * 1024)/10) + "G";
		}else if(size >= (double) 1024 * 1024 * 1024 * 1024 && size < (double) 1024 * 1024 * 1024 * 1024 * 1024){
			return dFormat.format(size * 10 / ((double) 1024 * 1024 * 1024 * 1024)/10) + "T";
		}
		
		return dFormat.format(size) + "B";

	}
	
}
