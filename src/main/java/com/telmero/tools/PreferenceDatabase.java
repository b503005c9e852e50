package com.telmero.tools;

import android.content.Context;

import com.telmero.database.DatabaseAdapter;

/**
 *  <p>PreferenceDatabase is a database adapter that extends DatabaseAdapter, used
 *  to support the storage of preference values for the current application.</p>
 */
final class PreferenceDatabase extends DatabaseAdapter {

    /**
     * The schema is named by its class name as a string, so renaming or moving that class is not
     * caught by the compiler.
     */
    private static String[] SCHEMAS = {
        "com.telmero.database.DBPreferenceSchema"
    };

    /**
     * This will be used to create all the data managed by this database
     *
     * @param context
     */
    public PreferenceDatabase( Context context, String filename ) {
        super( context, filename, SCHEMAS );
    }

}
