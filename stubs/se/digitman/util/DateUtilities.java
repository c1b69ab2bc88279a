/*
 * Stand-in for an outside date helper that no registry serves: only the members this library uses.
 */
package se.digitman.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtilities {

    private final Calendar calendar = Calendar.getInstance();

    public DateUtilities(Date date) {
        calendar.setTime(date);
    }

    /** Midnight of the given day; month counts from 1. */
    public DateUtilities(int year, int month, int day) {
        calendar.clear();
        calendar.set(year, month - 1, day);
    }

    public DateUtilities addDays(int days) {
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return this;
    }

    public DateUtilities addMonths(int months) {
        calendar.add(Calendar.MONTH, months);
        return this;
    }

    public Date get() {
        return calendar.getTime();
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    /** The date as yyyy-MM-dd, which can stand in a file name. */
    @Override
    public String toString() {
        return new SimpleDateFormat("yyyy-MM-dd").format(get());
    }
}
