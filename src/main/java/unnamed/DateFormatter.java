/*
 * Converts between Date objects and the server's two string layouts, using shared SimpleDateFormat
 * instances built from the ServerConfig patterns.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

    /**
     * Locale.ENGLISH keeps the output the same whatever the device locale is.
     */
    private static SimpleDateFormat dateTimeFormatter = new SimpleDateFormat(ServerConfig.dateTimeFormat, Locale.ENGLISH);

    private static SimpleDateFormat timeDateFormatter = new SimpleDateFormat(ServerConfig.timeFormat, Locale.ENGLISH);

    /**
     * Puts hour and minute first, then day-month-year, per ServerConfig.timeFormat.
     */
    public static String formatTimeDate(Date date)
    {
        return timeDateFormatter.format(date);
    }

    
    /**
     * Returns null instead of throwing when the text does not match yyyy-MM-dd HH:mm:ss, so
     * callers must check for null.
     */
    public static Date parseDateTime(String date)
    {
        Date parsedDate = null;

        try {
            parsedDate = dateTimeFormatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return parsedDate;
    }

}
