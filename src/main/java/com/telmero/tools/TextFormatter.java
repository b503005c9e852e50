package com.telmero.tools;

/**
 * Formats stored titles for editing.
 */
public final class TextFormatter {

    private TextFormatter() {
    }

    /**
     * @return the title without surrounding blanks; an empty string for null
     */
    public static String format( String text ) {
        return ( text == null ) ? "" : text.trim();
    }
}
