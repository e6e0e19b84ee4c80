// Stand-in for TimeUtil of the maker's helper library com.palmble.baseframe (no public artifact):
// date formatting with SimpleDateFormat, and a duration written as values each followed by its unit.
package com.palmble.baseframe.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Writes the duration as days, hours, minutes and seconds, each value followed by its unit.
     * Leading zero units are left out (0 days 0 hours 5 minutes 3 seconds is "5" + minuteUnit +
     * "3" + secondUnit); once one unit is shown, the smaller ones follow even when zero. A unit given
     * as "" is not shown: days are then counted into the hours, and seconds are dropped (the callers
     * that pass "" for seconds hand in whole minutes).
     */
    public static String formatSeconds(long seconds, String dayUnit, String hourUnit, String minuteUnit,
                                       String secondUnit) {
        boolean showDays = dayUnit.length() > 0;
        boolean showSeconds = secondUnit.length() > 0;
        long days = showDays ? seconds / 86400 : 0;
        long hours = (showDays ? seconds % 86400 : seconds) / 3600;
        long minutes = seconds % 3600 / 60;
        long[] values = {days, hours, minutes, seconds % 60};
        String[] units = {dayUnit, hourUnit, minuteUnit, secondUnit};
        int last = showSeconds ? 3 : 2;
        StringBuilder sb = new StringBuilder();
        for (int i = showDays ? 0 : 1; i <= last; i++) {
            if (sb.length() > 0 || values[i] > 0 || i == last) {
                sb.append(values[i]).append(units[i]);
            }
        }
        return sb.toString();
    }
}
