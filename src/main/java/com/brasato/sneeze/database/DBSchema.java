package com.brasato.sneeze.database;

import android.util.Log;

import com.telmero.database.DatabaseSchema;

/*
 * DBSchema provides database schema creation and upgrade detail for the database.
 */
public class DBSchema extends DatabaseSchema 
{

    /** Name of the entry table */
    public static final String TABLE_ENTRY = "tbl_entry";


    
	/**
	 * Returned in table order. Every statement uses IF NOT EXISTS, so running the set against a
	 * database that already has some of these tables skips those tables rather than failing.
	 */
	@Override
	/**
	 * Contains the database tables definitions for creating the database for the first time.
	 * @return short array of strings, each string representing a SQL create statement for a table.
	 */
	public String[] getCreateScripts() 
	{
		// The size must equal the number of statements assigned below; any extra slot would be
		// returned as null.
		String[] scripts = new String[5];
		
	    String CREATE_PRESASTAB_TABLE = "" +
				"create table IF NOT EXISTS tbl_pollen_category_data (" +
	    		"ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
	    		"ENTRY_ID INTEGER NOT NULL," +
	    		"POLLEN_CATEGORY_ID NOT NULL," +
	    		"VALUE INTEGER DEFAULT 0 NOT NULL," +
	    		"VERSION INTEGER DEFAULT 1 NOT NULL," +
	    		"TIMESTAMP_MILLI INTEGER)";


	    
	    String CREATE_ENTRY_TABLE = "" +
				"create table IF NOT EXISTS " + TABLE_ENTRY + " (" +
	    		"ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
	    		"DATE_MILLI INTEGER," +
	    		"MONTH INTEGER," +
	    		"YEAR INTEGER," +
	    		"DAY INTEGER," +
	    		"WEATHER_TEXT TEXT," +
	    		"LOCATION TEXT," +
	    		"COUNTRY TEXT," +
	    		"WEATHER_CONDITION TEXT," +
	    		"SYMPTOM_SCORE INTEGER," +
	    		"POLLEN_CALENDAR_COUNTRY," +
	    		"MEDICATION_EFFECITVENESS INTEGER," +
	    		"VERSION INTEGER DEFAULT 1 NOT NULL," +
	    		"NOTES TEXT);";
	    
	    String CREATE_DB_VERSION_TABLE = "" +
				"create table IF NOT EXISTS db_version (" +
	    		"ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
	    		"VERSION_NUMBER INTEGER NOT NULL)";
	    
	    String CREATE_WEATHER_TABLE = "" +
				"create table IF NOT EXISTS tbl_current_weather (" +
	    		"ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
	    		"DATE_MILLI INTEGER," +
	    		"WEATHER_TEXT TEXT," +
	    		"WEATHER_CONDITION TEXT," +
	    		"COUNTRY TEXT," +
	    		"VERSION INTEGER DEFAULT 1 NOT NULL," +
	    		"LOCATION TEXT);";	 
	    
	    String CREATE_POLLEN_CATEGORY_TABLE = "" +
				"create table IF NOT EXISTS tbl_pollen_category (" +
	    		"ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
	    		"MONTH INTEGER," +
	    		"COUNTRY TEXT NOT NULL," +
	    		"POLLEN_TYPE TEXT NOT NULL," +
	    		"NAME_RESOURCE TEXT NOT NULL," +
	    		"VALUE INTEGER DEFAULT 0 NOT NULL," +
	    		"ENABLED INTEGER DEFAULT 1 NOT NULL," +
	    		"VERSION INTEGER DEFAULT 1 NOT NULL," +
	    		"TIMESTAMP_MILLI INTEGER)";
	    scripts[0] = CREATE_PRESASTAB_TABLE;
	    scripts[1] = CREATE_ENTRY_TABLE;
	    scripts[2] = CREATE_DB_VERSION_TABLE;
	    scripts[3] = CREATE_WEATHER_TABLE;
	    scripts[4] = CREATE_POLLEN_CATEGORY_TABLE;
		return scripts;
	}

	@Override
	/**
	 * Contains the database tables definitions for upgrading the database tables.
	 * @return short array of strings, each string representing a SQL upgrade statement for a table.
	 */
	public String[] getUpgradeScripts( int oldVersion, int newVersion ) 
	{
	    Log.e("LogDBAdaptor", "getUpgradeScripts oldversion=" + oldVersion + " newversion=" + newVersion);

	    // Only the step from version 2 to 3 has a script. Every other pair, including 1 to 3,
	    // returns null.
	    if( oldVersion == 2 && newVersion == 3 )
	    {
	    	String[] scripts = new String[1];
	    	// Existing entry rows get NULL in the added column, since no default is given.
	    	String v3 = "alter table " + TABLE_ENTRY + " add MEDICATION_EFFECITVENESS INTEGER";
	    	
	    	scripts[0] = v3;
	    	
	    	return scripts;
	    }
	    else
	    {
	    	return null;
	    }
   
	}
	

}
