package com.telmero.tools;

import android.content.Context;

import com.telmero.database.DatabaseAdapter;

/**
 *   Database adapter for the category tables.
 */
final class CategoryDatabase extends DatabaseAdapter {

    /**
     * Schemas are named by their fully qualified class name as a string. The compiler does not
     * check this entry against the class.
     */
    private static final String[] SCHEMAS = {
        "com.telmero.database.CategorySchema"
    };

    /**
     * This will be used to create all the data managed by this database
     *
     * @param context the context
     * @param sDatabaseName the name of the database
     */
    public CategoryDatabase( Context context, String sDatabaseName ) {
        super( context, sDatabaseName, SCHEMAS );
    }

}
