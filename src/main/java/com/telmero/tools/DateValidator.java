package com.telmero.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Checks day/month/year date strings such as "15/3/2012".
 */
public final class DateValidator {

    private DateValidator() {
    }

    /**
     * @param date a date as "d/M/yyyy" with 1-based day and month
     * @return true when the string is a real date; the parse is strict, so 31/2 is rejected
     */
    public static boolean isValid( String date ) {
        if ( date == null ) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat( "d/M/yyyy" );
        format.setLenient( false );
        try {
            format.parse( date.trim() );
            return true;
        } catch ( ParseException e ) {
            return false;
        }
    }
}
