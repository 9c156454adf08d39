package com.dordafen.joud.helper;

import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    /**
     * Reformats inputDate from inPutpattern into outPutpattern, both with US locale so month and
     * day names don't follow the device language. Returns "" when parsing fails.
     */
    public static String parseDateTime(String inputDate, String inPutpattern, String outPutpattern) {
        //Date/time pattern of input date
        DateFormat df = new SimpleDateFormat(inPutpattern, Locale.US);
        try {
            //Conversion of input String to date
            Date date = df.parse(inputDate);
            //old date format to new date format
            SimpleDateFormat sdf_new = new SimpleDateFormat(outPutpattern, new Locale("US"));
            //parse the date in new format
            return sdf_new.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns a phrase like "3 hours ago", measured from the current time, or "" when time doesn't
     * match pattern.
     */
    public
    static String getRelativeTimeSpan(String time, String pattern) {
        //Date/time pattern of input date
        DateFormat df = new SimpleDateFormat(pattern, Locale.US);
        try {
            //Conversion of input String to date
            Date date = df.parse(time);
            CharSequence charSequence = DateUtils.getRelativeTimeSpanString(date.getTime());
            return charSequence.toString();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }
}
