/*
 * Formats a Calendar as zero-padded day/month/year and 24-hour time text.
 */
package br.com.elrorex.util;

import java.util.Calendar;

public class Helper {
    
    public static String formatDate(Calendar date){
        // MONTH counts from zero, so January prints as 01; a null date yields null.
        return date == null ? null : String.format("%02d/%02d/%04d %02d:%02d", date.get(Calendar.DAY_OF_MONTH),
                date.get(Calendar.MONTH)+1,
                date.get(Calendar.YEAR),
                date.get(Calendar.HOUR_OF_DAY),
                date.get(Calendar.MINUTE));
    }
    
}
