/*
 * Formats counts for display: below 10000 they are unchanged, otherwise shown in 万 with one
 * decimal, e.g. 12345 gives 1.2万.
 */
package com.ralrato.book.helper;

import java.text.DecimalFormat;

public class CountFormatUtils {
	public static String formatCount(long count){
		double v=0d;
		if (count >=10000 ){
			v=count/10000d;
		}else {
			return String.valueOf(count);
		}
		DecimalFormat fnum  = new  DecimalFormat("0.0");
		String format = fnum.format(v);
		return format+"万";
	}
}
