package com.telmero.tools;

import java.util.Calendar;

/**
 * Date helpers.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /**
     * @return true when both calendars fall on the same calendar day (era, year and day of year)
     */
    public static boolean isSameDay( Calendar first, Calendar second ) {
        return first.get( Calendar.ERA ) == second.get( Calendar.ERA )
                && first.get( Calendar.YEAR ) == second.get( Calendar.YEAR )
                && first.get( Calendar.DAY_OF_YEAR ) == second.get( Calendar.DAY_OF_YEAR );
    }
}
