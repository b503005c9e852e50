package com.telmero.database;

/**
 * Base of the schema classes that DatabaseAdapter and DatabaseOpenHelper load by class name.
 * Subclasses need a public no-argument constructor.
 */
public abstract class DatabaseSchema {

    /**
     * @return the SQL statements that create the tables
     */
    public abstract String[] getCreateScripts();

    /**
     * @return the SQL statements that upgrade the tables from oldVersion to newVersion, or null
     */
    public abstract String[] getUpgradeScripts( int oldVersion, int newVersion );
}
