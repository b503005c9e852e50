package com.telmero.tools;

/**
 * Checks text typed by the user, such as a category name.
 */
public final class InputValidator {

    private InputValidator() {
    }

    /**
     * @return true when the text is not empty once surrounding blanks are removed
     */
    public static boolean isValid( String input ) {
        return input != null && input.trim().length() > 0;
    }
}
