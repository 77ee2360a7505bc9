package com.velridex.my.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeToolUtils {
    /**
     * Today's date as "yyyy-MM-dd", the same form as the dates WeekCalendarView reports.
     */
    public static String getTaday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
