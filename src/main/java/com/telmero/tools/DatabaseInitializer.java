package com.telmero.tools;

import android.content.Context;

/**
 * DatabaseInitializer is a class that handles the creation of the preference database.
 */
public final class DatabaseInitializer {

    /**
     * Preference database
     */
    private static PreferenceDatabase database;

    /**
     * Initializes the database and creates its tables.
     *
     * @param context
     * @param filename
     */
    public static void init( Context context, String filename ) {
        // The static field is replaced on every call. The adapter is opened only to create the
        // tables and is then closed.
        database = new PreferenceDatabase( context, filename );
        database.open();
        database.createTables();
        database.close();
    }
}
