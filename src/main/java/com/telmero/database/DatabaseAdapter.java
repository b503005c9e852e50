/*
 * Wraps one SQLite database behind a DatabaseOpenHelper built in the constructor, which creates or
 * upgrades the schema when open() first asks for a writable database. The helper reads
 * scriptClasses back from this adapter, so that field is state the two share. Row methods act on
 * the database field; insertRow and insertOrUpdate pair a query with a write, and getLatestId
 * reads the row with the highest ID. exportDatabase and restoreDatabase copy the database file to
 * and from a directory on external storage through FileCopier, and createTables reruns the create
 * scripts on demand, logging failures instead of throwing.
 */
package com.telmero.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.telmero.tools.FileCopier;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * Base class for SQLite access. Subclasses pass class names whose getCreateScripts and
 * getUpgradeScripts supply the schema. open() must run before any query. Where clauses are raw SQL;
 * only the three-argument deleteRows binds arguments.
 */
public abstract class DatabaseAdapter {

    public static final Object[] EMPTY_ARRAY = new Object[]{};
    /**
     * Fully qualified class names, each loaded by reflection; null means no scripts run.
     * Package-private so DatabaseOpenHelper can read it.
     */
    String[] scriptClasses;
    /**
     * Null until open() runs; every row method dereferences it, so calling one before open()
     * throws a NullPointerException.
     */
    protected SQLiteDatabase database;
    private DatabaseOpenHelper helper;
    private Context context;
    private String dbName;

    public DatabaseAdapter(final Context context, final String databaseName, final String[] scriptClazz) {
        this.context = context;
        scriptClasses = scriptClazz;
        dbName = databaseName;
        // The helper gets this adapter so its callbacks can read scriptClasses later, during
        // open().
        helper = new DatabaseOpenHelper(this, context, databaseName);
    }

    private static boolean isStorageMounted() {
        // Any storage state other than mounted makes export and restore do nothing.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public final int deleteRows(final String name, final String where) {
        // A null where is passed through, and SQLiteDatabase.delete then removes every row and
        // returns that count.
        return database.delete(name, where, null);
    }

    /**
     * Same as deleteRows(name, where), with the where clause's ? placeholders bound to whereArgs.
     */
    public final int deleteRows(final String name, final String where, final String[] whereArgs) {
        return database.delete(name, where, whereArgs);
    }

    public final long insertRow(final String name, final ContentValues values) {
        // A failed insert reports -1; otherwise the rowid of this insert, read as an int.
        if (database.insert(name, null, values) == -1) {
            return -1;
        }
        // last_insert_rowid() is kept per connection, so it names the row just inserted as long as
        // no other insert ran on this connection in between.
        Cursor c = database.rawQuery("select last_insert_rowid()", null);
        c.moveToFirst();
        int last = c.getInt(0);
        c.close();
        return last;
    }

    public final Cursor rawQuery(final String sql) {
        return database.rawQuery(sql, null);
    }

    public final Cursor queryRows(final String name, final String where, final String orderBy, final String limit) {
        // Null columns select all columns; a null orderBy or limit leaves rows unordered or
        // unlimited.
        return database.query(name, null, where, null, null, null, orderBy, limit);
    }

    public final DatabaseAdapter open() {
        // getWritableDatabase runs the helper's onCreate for a new file or onUpgrade when the
        // stored version is below 3, before it returns.
        database = helper.getWritableDatabase();
        return this;
    }

    public final void updateRows(final String name, final ContentValues values, final String where) {
        database.update(name, values, where, null);
    }

    public final long getLatestId(final String name) {
        // Sorting on ID descending with limit 1 yields the row with the highest ID; all columns
        // are selected, and the first of them is what gets read.
        Cursor cursor = database.query(name, null, null, null, null, null, "ID DESC", "1");
        cursor.moveToFirst();
        long lastId;
        // An empty table leaves the cursor after the last row, so -1 is returned.
        if (!cursor.isAfterLast()) {
            lastId = cursor.getLong(0);
        } else {
            lastId = -1;
        }
        cursor.close();
        return lastId;
    }

    /**
     * Returns the new rowid after an insert, -1 after an update and -1 after a failed insert, so
     * -1 alone doesn't show which path ran.
     */
    public final long insertOrUpdate(final String name, final ContentValues values, final String where) {
        boolean entryExists = false;
        // Any match, even several rows, sends every matched row through updateRows with the same
        // values.
        Cursor cursor = database.query(name, null, where, null, null, null, null);
        if (cursor.getCount() > 0) {
            entryExists = true;
        }
        cursor.close();
        long rowId = -1;
        if (entryExists) {
            updateRows(name, values, where);
        } else {
            rowId = insertRow(name, values);
        }
        return rowId;
    }

    public final void close() {
        database.close();
    }

    public final String exportDatabase(final String storageDirectory) {
        String result = null;
        if (isStorageMounted()) {
            // Concatenating with an empty string turns the File from getDatabasePath into its path
            // string.
            File db = new File("" + context.getDatabasePath(dbName));
            File exportDir = new File(Environment.getExternalStorageDirectory(), storageDirectory);
            if (!exportDir.exists()) {
                // If mkdirs fails, createNewFile below throws an IOException, which is logged and
                // leaves the result null.
                exportDir.mkdirs();
            }
            // The copy keeps the database's own file name, which is the name restoreDatabase looks
            // for in the same directory.
            File file = new File(exportDir, db.getName());
            try {
                file.createNewFile();
                FileCopier.copyFile(db, file);
                result = file.getAbsolutePath();
            } catch (IOException e) {
                Log.e("Database", "copy DB file: " + exportDir + " ERROR:" + e.getMessage(), e);
            }
        }
        // Null when storage isn't mounted or the copy failed; otherwise the absolute path of the
        // copy.
        return result;
    }

    public final void deleteDatabase() {
        context.deleteDatabase(dbName);
    }

    /**
     * Runs on the open connection, so open() must have run first.
     */
    public final void createTables() {
        if (scriptClasses != null) { // hook to database
            for (int i = 0; i < scriptClasses.length; i++) {
                String[] sql = null;
                Object instance;
                try {
                    Class scriptClazz = Class.forName(scriptClasses[i]);
                    instance = scriptClazz.newInstance();
                    Class[] methodArgs = new Class[]{};
                    Object[] args = new Object[]{};
                    Method getCreateScripts = scriptClazz.getMethod("getCreateScripts", methodArgs);
                    sql = (String[]) getCreateScripts.invoke(instance, args);
                } catch (Exception e) {
                    Log.e("DATABASE", "CREATE TABLES: " + e.getMessage(), e);
                }
                if (sql != null) {
                    for (int j = 0; j < sql.length; j++) {
                        try {
                            // Each statement is tried on its own, so one that fails, such as
                            // creating a table that already exists, is logged and the rest still
                            // run.
                            database.execSQL(sql[j]);
                        } catch (Exception ex) {
                            Log.e("DATABASE", "execute:" + ex.getMessage(), ex);
                        }
                    }
                }
            }
        }
    }

    public final boolean restoreDatabase(final String storageDirectory) {
        boolean result = false;
        if (isStorageMounted()) {
            File db = new File("" + context.getDatabasePath(dbName));
            File exportDir = new File(Environment.getExternalStorageDirectory(), storageDirectory);
            if (exportDir.exists()) {
                File file = new File(exportDir, db.getName());
                if (file.exists()) {
                    try {
                        // Copied beside the database first, so the live file is only replaced by
                        // a whole copy.
                        File copy = new File(db.getPath() + ".restore");
                        FileCopier.copyFile(file, copy);
                        // The live file is deleted before the rename; if the rename then fails,
                        // the copy stays beside it under the .restore name and false is returned.
                        if (db.exists()) {
                            db.delete();
                        }
                        result = copy.renameTo(db);
                    } catch (IOException e) {
                        Log.e("copy DB file", e.getMessage(), e);
                    }
                }
            }
        }
        // True only when the final rename succeeded.
        return result;
    }
}
