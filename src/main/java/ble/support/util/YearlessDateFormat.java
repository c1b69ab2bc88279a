/*
 * Formats as yyyy-MM-dd but parses month-and-day input and supplies the current year, so "0315"
 * becomes 15 March of this year at midnight.
 */
package ble.support.util;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import se.digitman.util.DateUtilities;

public class YearlessDateFormat extends SimpleDateFormat {

    private DateFormat parser = new SimpleDateFormat("MMdd");

    public YearlessDateFormat() {
        super(DateFormatFactory.DATE_FORMAT_SPECIFIER);
    }

    @Override
    public Date parse(String source, ParsePosition pos) {
        Date result = parser.parse(source, pos);

        if (result == null) {
            // Moving the index to the end marks the parse as successful, so
            // DateFormat.parse(String) returns the fallback instead of throwing.
            pos.setIndex(source.length());
            return suggestDate(source);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(result);
        calendar.set(Calendar.YEAR, new DateUtilities(new Date()).getYear());

        return calendar.getTime();
    }

    private Date suggestDate(String source) {
        if (source == null) {
            return new Date();
        }
        Calendar calendarToSet = Calendar.getInstance();
        try {
            // If the source is a whole number such as 15, the result is today with day 15 at the
            // current time. Any other text yields the current moment.
            calendarToSet.set(Calendar.DAY_OF_MONTH, Integer.valueOf(source));
        } catch (NumberFormatException e) {
        }
        return calendarToSet.getTime();
    }

}
