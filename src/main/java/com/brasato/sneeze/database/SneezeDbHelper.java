package com.brasato.sneeze.database;

import android.content.Context;
import android.database.DatabaseUtils;

import com.telmero.database.DatabaseAdapter;

public final class SneezeDbHelper extends DatabaseAdapter
{
	  private static final char[] keyChars = "KEY_PLACEHOLDER".toCharArray();
	  private static final byte[] keyBytes = { 0, 0, 0, 0, 0, 0, 0, 0 };
	  
	  /**
	   * The schema is looked up by class name, so moving or renaming DBSchema means this string
	   * must change too.
	   */
	  private static String[] schemaClassNames = { "com.brasato.sneeze.database.DBSchema" }; 
	  
	  /**
	   * Create an instance of the SneezeDbHelper.  Requires only the application context.
	   * @param context The current application context.
	   */
	  public SneezeDbHelper(Context context)
	  {
	    // DatabaseSeeder opens its CategoryStore on this same file name.
	    super(context, "sneeze.db", schemaClassNames);
	  }

	  /**
	   * Held by the backup agent while it reads or restores sneeze.db.
	   */
	  public static final Object dbLock = new Object();

	  /**
	   * Counts the rows of a table. Opens and closes the database itself.
	   * @param table name of the table
	   * @return the number of rows as text
	   */
	  public final String countRecords(String table)
	  {
	    open();
	    long count = DatabaseUtils.queryNumEntries(database, table);
	    close();
	    return String.valueOf(count);
	  }
	  

	}
