/*
 * Bridges SQLiteOpenHelper to the adapter's script classes: onCreate and onUpgrade each load every
 * class named in adapter.scriptClasses, build it with its no-argument constructor, call
 * getCreateScripts() or getUpgradeScripts(int, int), and run the returned statements in array
 * order. A reflection failure is logged and only that class is skipped, so the others still run.
 * The array is read when the callback fires, which happens inside DatabaseAdapter.open().
 */
package com.telmero.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class DatabaseOpenHelper extends SQLiteOpenHelper {

    final DatabaseAdapter adapter;

    public DatabaseOpenHelper(final DatabaseAdapter dbAdapter, final Context context, final String databaseName) {
        // Schema version 3: a file stored with a lower version makes getWritableDatabase call
        // onUpgrade with that version and 3, and a missing file calls onCreate. A null cursor
        // factory means the default cursor is used.
        super(context, databaseName, null, 3);
        adapter = dbAdapter;
    }

    @Override
    public final void onCreate(final SQLiteDatabase database) {
        // Null scriptClasses leaves a new database without tables.
        if (adapter.scriptClasses != null) { // hook to database
            for (int i = 0; i < adapter.scriptClasses.length; i++) {
                String[] sql = null;
                try {
                    Class scriptClazz = Class.forName(adapter.scriptClasses[i]);
                    Object instance = scriptClazz.newInstance();
                    Class[] methodArgs = new Class[]{};
                    Method getCreateScripts = scriptClazz.getMethod("getCreateScripts", methodArgs);
                    Object[] args = new Object[]{};
                    sql = (String[]) getCreateScripts.invoke(instance, args);
                } catch (ClassNotFoundException e) {
                    Log.e("Database", e.getMessage(), e);
                } catch (InvocationTargetException e) {
                    Log.e("Database", e.getMessage(), e);
                } catch (NoSuchMethodException e) {
                    Log.e("Database", e.getMessage(), e);
                } catch (InstantiationException e) {
                    Log.e("Database", e.getMessage(), e);
                } catch (IllegalAccessException e) {
                    Log.e("Database", e.getMessage(), e);
                }
                if (sql != null) {
                    for (int j = 0; j < sql.length; j++) {
                        // Here a failing statement is not caught, so the exception leaves onCreate
                        // and getWritableDatabase, and open() fails.
                        database.execSQL(sql[j]);
                    }
                }
            }
        }
    }

    @Override
    public final void onUpgrade(final SQLiteDatabase database, final int oldVersion, final int newVersion) {
        if (adapter.scriptClasses != null) { // hook to database
            for (int i = 0; i < adapter.scriptClasses.length; i++) {
                String[] sql = null;
                try {
                    Class scriptClazz = Class.forName(adapter.scriptClasses[i]);
                    Object instance = scriptClazz.newInstance();
                    Class[] methodArgs = new Class[]{int.class, int.class};
                    Method getUpgradeScripts = scriptClazz.getMethod("getUpgradeScripts", methodArgs);
                    // The two ints are boxed to Integer, which invoke unboxes to match the int
                    // parameters.
                    Object[] args = new Object[]{oldVersion, newVersion};
                    // Each class picks the statements that apply from the two versions; moving
                    // from version 2 to 3 passes (2, 3).
                    sql = (String[]) getUpgradeScripts.invoke(instance, args);
                } catch (ClassNotFoundException e) {
                    Log.e("LogDBAdaptor", e.getMessage(), e);
                } catch (InvocationTargetException e) {
                    Log.e("LogDBAdaptor", e.getMessage(), e);
                } catch (NoSuchMethodException e) {
                    Log.e("LogDBAdaptor", e.getMessage(), e);
                } catch (InstantiationException e) {
                    Log.e("LogDBAdaptor", e.getMessage(), e);
                } catch (IllegalAccessException e) {
                    Log.e("LogDBAdaptor", e.getMessage(), e);
                }
                if (sql != null) {
                    for (int j = 0; j < sql.length; j++) {
                        try {
                            // Each statement is caught on its own, so one failure doesn't stop the
                            // rest, and the upgrade still completes to newVersion.
                            database.execSQL(sql[j]);
                        } catch (Exception e) {
                            Log.e("LogDBAdaptor", e.getMessage(), e);
                        }
                    }
                }
            }
        }
    }
}
