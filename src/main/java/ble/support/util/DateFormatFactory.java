/*
 * Supplies date formats for one fixed date pattern and one fixed date-time pattern, plus a list of
 * every accepted input format. Each call builds new instances, so callers never share a
 * SimpleDateFormat, which is not thread-safe.
 */
package ble.support.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DateFormatFactory {

    public static final String DATE_FORMAT_SPECIFIER = "yyyy-MM-dd";
    public static final String DATETIME_FORMAT_SPECIFIER = "yyyy-MM-dd HH:mm";
    public static final String[] SECONDARY_FORMAT_SPECIFIERS = {"yyyyMMdd", "yyMMdd"};

    public static DateFormat getDateFormat() {
        return new SimpleDateFormat(DATE_FORMAT_SPECIFIER);
    }

    public static DateFormat getDateTimeFormat() {
        return new SimpleDateFormat(DATETIME_FORMAT_SPECIFIER);
    }

    /**
     * The array holds four entries in this order: yyyy-MM-dd, yyyyMMdd, yyMMdd, then the year-less
     * MMdd parser.
     */
    public static DateFormat[] getAllValidFormats() {
        List<DateFormat> result = new ArrayList<>();
        result.add(new SimpleDateFormat(DATE_FORMAT_SPECIFIER));
        for (String format : SECONDARY_FORMAT_SPECIFIERS) {
            result.add(new SimpleDateFormat(format));
        }
        result.add(new YearlessDateFormat());
        return result.toArray(new DateFormat[result.size()]);
    }

}
