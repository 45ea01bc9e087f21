package org.jc;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the org.jc library's calendar: the parts of one date, the month from 1 to 12.
 */
public class JCCalendar {

    private final Calendar calendar = Calendar.getInstance();

    public JCCalendar(Date date) {
        calendar.setTime(date);
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    public int getMonthInt() {
        return calendar.get(Calendar.MONTH) + 1;
    }

    public int getDayOfMonth() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }
}
