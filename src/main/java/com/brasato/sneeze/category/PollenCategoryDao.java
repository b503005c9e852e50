/*
 * Reads and writes pollen categories and their per-entry values in two SQLite tables through
 * SneezeDbHelper. A category row has a country, month, pollen type, enabled flag, value and
 * version; a per-entry value row links a category ID to an entry ID. Each read method turns the
 * NAME_RESOURCE column into a localized display name via the app's string resources and returns
 * PollenCount objects, most of them sorted by that name. Countries are matched in upper case, so
 * callers may pass any case.
 */
package com.brasato.sneeze.category;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.brasato.sneeze.database.PollenCount;
import com.brasato.sneeze.database.SneezeDbHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public final class PollenCategoryDao {
    /**
     * Returns the highest VERSION among the country's categories, or 0 when the cursor has no row.
     * The country is upper-cased and quoted with sqlEscapeString before it joins the SQL text, so
     * "de" becomes 'DE'.
     */
    public static int getMaxVersion(SneezeDbHelper sneezeDbHelper, String country) {
        Cursor cursor = sneezeDbHelper.rawQuery((new StringBuilder("select max(")).append("VERSION").append(") from ").append("tbl_pollen_category").append(" where ").append("country").append("=").append(DatabaseUtils.sqlEscapeString(country.toUpperCase())).toString());
        cursor.moveToFirst();
        int version = 0;
        if (!cursor.isAfterLast())
            version = cursor.getInt(0);
        cursor.close();
        return version;
    }

    /**
     * Convenience overload that stores the category with version 1.
     */
    public static long insertCategory(SneezeDbHelper sneezeDbHelper, int month, String country, String pollenType, String nameResource, int value) {
        return insertCategory(sneezeDbHelper, month, country, pollenType, nameResource, value, 1);
    }

    /**
     * Every new category starts enabled and is stamped with the current time. The country is
     * upper-cased and trimmed, so " de " is stored as DE and matches the upper-cased lookups
     * below. Returns whatever the helper's insert returns for the new row.
     */
    public static long insertCategory(SneezeDbHelper sneezeDbhelper, int month, String country, String pollenType, String nameResource, int value, int version) {
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("MONTH", Integer.valueOf(month));
        contentvalues.put("COUNTRY", country.toUpperCase().trim());
        contentvalues.put("POLLEN_TYPE", pollenType);
        contentvalues.put("NAME_RESOURCE", nameResource);
        contentvalues.put("ENABLED", Integer.valueOf(1));
        contentvalues.put("VALUE", Integer.valueOf(value));
        contentvalues.put("VERSION", Integer.valueOf(version));
        contentvalues.put("TIMESTAMP_MILLI", Long.valueOf(System.currentTimeMillis()));
        return sneezeDbhelper.insertRow("tbl_pollen_category", contentvalues);
    }

    /**
     * Disabled categories are skipped and -1 is returned without touching the table. Otherwise the
     * value goes to insertOrUpdate with a where clause matching this category ID and entry ID, for
     * example POLLEN_CATEGORY_ID=7 AND ENTRY_ID=42.
     */
    public static long updateCategoryData(SneezeDbHelper sneezeDbHelper, PollenCount pollenCount, long entryId) {
        if (!pollenCount.isEnabled()) {
            return -1L;
        }
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("ENTRY_ID", Long.valueOf(entryId));
        contentvalues.put("POLLEN_CATEGORY_ID", Long.valueOf(pollenCount.getId()));
        contentvalues.put("VALUE", Integer.valueOf(pollenCount.getCount()));
        contentvalues.put("TIMESTAMP_MILLI", Long.valueOf(Calendar.getInstance().getTimeInMillis()));
        return sneezeDbHelper.insertOrUpdate("tbl_pollen_category_data", contentvalues,
                (new StringBuilder("POLLEN_CATEGORY_ID=")).append(pollenCount.getId()).append(" AND ").append("ENTRY_ID").append("=").append(entryId).toString());
    }

    /**
     * Joins each category with its stored value for the given entry. The count comes from the data
     * table's VALUE, and the month is placed in the PollenCount's value field.
     */
    public static List getPollensForEntry(Context context, SneezeDbHelper sneezeDbHelper, long entryId) {
        List list = new ArrayList();
        HashMap hashmap = new HashMap();
        Cursor cursor = sneezeDbHelper.rawQuery((new StringBuilder("select t1.ID, t1.NAME_RESOURCE, t1.ENABLED, t1.COUNTRY, t1.MONTH, t1.POLLEN_TYPE, t2.VALUE from tbl_pollen_category t1 join tbl_pollen_category_data t2 on t1.id = t2.POLLEN_CATEGORY_ID where t2.entry_id=")).append(entryId).toString());
        cursor.moveToFirst();
        String resourceName;
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop body
        // never runs and an empty list is returned.
        for (; !cursor.isAfterLast(); cursor.moveToNext()) {
            resourceName = cursor.getString(cursor.getColumnIndex("NAME_RESOURCE"));
            // getIdentifier returns 0 when no string resource has this name, and getString then
            // throws Resources.NotFoundException. Every NAME_RESOURCE therefore has to match a
            // string in the app package.
            int resId = context.getResources().getIdentifier(resourceName, "string", context.getPackageName());
            String name = context.getResources().getString(resId);
            PollenCount pollencount = new PollenCount();
            pollencount.setName(name);
            pollencount.setId(cursor.getLong(cursor.getColumnIndex("ID")));
            pollencount.setEnabledFlag(cursor.getInt(cursor.getColumnIndex("ENABLED")));
            pollencount.setCountry(cursor.getString(cursor.getColumnIndex("COUNTRY")));
            pollencount.setPollenType(cursor.getString(cursor.getColumnIndex("POLLEN_TYPE")));
            pollencount.setCount(cursor.getInt(cursor.getColumnIndex("VALUE")));
            pollencount.setValue(cursor.getInt(cursor.getColumnIndex("MONTH")));
            // Keying by display name collapses rows that share a name. The row read last replaces
            // the earlier ones, so the result holds one entry per name.
            hashmap.put(name, pollencount);
        }

        cursor.close();
        // entries sorted by their display name
        for (Iterator iterator = (new TreeSet(hashmap.keySet())).iterator(); iterator.hasNext(); list.add((PollenCount) hashmap.get((String) iterator.next())))
            ;
        return list;
    }

    /**
     * Lists all categories of a country, enabled or not, for the settings screen. Only name, id,
     * enabled flag, country and type are read; count and month are left unset.
     */
    public static List getPollensByCountry(Context context, SneezeDbHelper sneezeDbHelper, String country) {
        List list = new ArrayList();
        HashMap hashmap = new HashMap();
        Cursor cursor = sneezeDbHelper.queryRows("tbl_pollen_category", (new StringBuilder("country=")).append(DatabaseUtils.sqlEscapeString(country.toUpperCase())).toString(), "MONTH", "100");
        cursor.moveToFirst();
        String resourceName;
        for (; !cursor.isAfterLast(); cursor.moveToNext()) {
            resourceName = cursor.getString(cursor.getColumnIndex("NAME_RESOURCE"));
            int resId = context.getResources().getIdentifier(resourceName, "string", context.getPackageName());
            String name = context.getResources().getString(resId);
            PollenCount pollencount = new PollenCount();
            pollencount.setName(name);
            pollencount.setId(cursor.getLong(cursor.getColumnIndex("ID")));
            pollencount.setEnabledFlag(cursor.getInt(cursor.getColumnIndex("ENABLED")));
            pollencount.setCountry(cursor.getString(cursor.getColumnIndex("COUNTRY")));
            pollencount.setPollenType(cursor.getString(cursor.getColumnIndex("POLLEN_TYPE")));
            hashmap.put(name, pollencount);
        }

        cursor.close();
        // The empty-bodied for loop does its work in the update clause. The TreeSet sorts the
        // names in natural String order, which compares character codes, so "Zeder" comes before
        // "ampfer"; each name's PollenCount is then appended in that order.
        for (Iterator iterator = (new TreeSet(hashmap.keySet())).iterator(); iterator.hasNext(); list.add((PollenCount) hashmap.get((String) iterator.next())))
            ;
        return list;
    }

    /**
     * Returns the enabled categories of a country for one month, each with the VALUE stored on the
     * category row as its count. Results are de-duplicated and sorted by display name as above.
     */
    public static List getPollensByMonth(Context context, SneezeDbHelper sneezeDbHelper, String country, int month) {
        List list = new ArrayList();
        HashMap hashmap = new HashMap();
        Cursor cursor = sneezeDbHelper.queryRows("tbl_pollen_category", (new StringBuilder("country=")).append(DatabaseUtils.sqlEscapeString(country.toUpperCase())).append(" AND ").append("ENABLED").append("=1")
                .append(" AND ").append("MONTH").append("=").append(month).toString(), null, "100");
        cursor.moveToFirst();
        for (; !cursor.isAfterLast(); cursor.moveToNext()) {
            String resourceName = cursor.getString(cursor.getColumnIndex("NAME_RESOURCE"));
            int resId = context.getResources().getIdentifier(resourceName, "string", context.getPackageName());
            String name = context.getResources().getString(resId);
            PollenCount pollencount = new PollenCount();
            pollencount.setName(name);
            pollencount.setId(cursor.getLong(cursor.getColumnIndex("ID")));
            pollencount.setEnabledFlag(cursor.getInt(cursor.getColumnIndex("ENABLED")));
            pollencount.setCountry(cursor.getString(cursor.getColumnIndex("COUNTRY")));
            pollencount.setPollenType(cursor.getString(cursor.getColumnIndex("POLLEN_TYPE")));
            pollencount.setCount(cursor.getInt(cursor.getColumnIndex("VALUE")));
            hashmap.put(name, pollencount);
        }

        cursor.close();
        for (Iterator iterator = (new TreeSet(hashmap.keySet())).iterator(); iterator.hasNext(); list.add((PollenCount) hashmap.get((String) iterator.next())))
            ;
        return list;
    }

    /**
     * Works like the month lookup but also requires VALUE to equal the given value. Only name, id,
     * country and type are filled in on the results.
     */
    public static List getPollensByMonthAndValue(Context context, SneezeDbHelper sneezeDbHelper, String country, int month, int value) {
        List list = new ArrayList();
        HashMap hashmap = new HashMap();
        Cursor cursor = sneezeDbHelper.queryRows("tbl_pollen_category", (new StringBuilder("country=")).append(DatabaseUtils.sqlEscapeString(country.toUpperCase())).append(" AND ").append("VALUE").append("=").append(value)
                .append(" AND ").append("ENABLED").append("=1").append(" AND ").append("MONTH").append("=").append(month).toString(), null, "100");
        cursor.moveToFirst();
        for (; !cursor.isAfterLast(); cursor.moveToNext()) {
            String resourceName = cursor.getString(cursor.getColumnIndex("NAME_RESOURCE"));
            int resId = context.getResources().getIdentifier(resourceName, "string", context.getPackageName());
            String name = context.getResources().getString(resId);
            PollenCount pollencount = new PollenCount();
            pollencount.setName(name);
            pollencount.setId(cursor.getLong(cursor.getColumnIndex("ID")));
            pollencount.setCountry(cursor.getString(cursor.getColumnIndex("COUNTRY")));
            pollencount.setPollenType(cursor.getString(cursor.getColumnIndex("POLLEN_TYPE")));
            hashmap.put(name, pollencount);
        }

        cursor.close();
        for (Iterator iterator = (new TreeSet(hashmap.keySet())).iterator(); iterator.hasNext(); list.add((PollenCount) hashmap.get((String) iterator.next())))
            ;
        return list;
    }

    /**
     * Unlike the other lookups, this keeps cursor order and every row, including disabled ones and
     * repeated names. Each entry carries MONTH in its value field and VALUE as its count.
     */
    public static List getPollensByType(Context context, SneezeDbHelper sneezeDbHelper, String country, String pollenType) {
        List list = new ArrayList();
        // String.valueOf turns a null type into the text "null" before escaping, so a null
        // argument matches only rows whose type is that literal text.
        Cursor cursor = sneezeDbHelper.queryRows("tbl_pollen_category", (new StringBuilder("country=")).append(DatabaseUtils.sqlEscapeString(country.toUpperCase())).append(" AND ").append("POLLEN_TYPE").append("=")
                .append(DatabaseUtils.sqlEscapeString(String.valueOf(pollenType))).toString(), null, null);
        cursor.moveToFirst();
        for (; !cursor.isAfterLast(); cursor.moveToNext()) {
            PollenCount pollencount = new PollenCount();
            String resourceName = cursor.getString(cursor.getColumnIndex("NAME_RESOURCE"));
            int resId = context.getResources().getIdentifier(resourceName, "string", context.getPackageName());
            pollencount.setName(context.getResources().getString(resId));
            pollencount.setId(cursor.getLong(cursor.getColumnIndex("ID")));
            pollencount.setValue(cursor.getInt(cursor.getColumnIndex("MONTH")));
            pollencount.setCount(cursor.getInt(cursor.getColumnIndex("VALUE")));
            pollencount.setPollenType(cursor.getString(cursor.getColumnIndex("POLLEN_TYPE")));
            list.add(pollencount);
        }

        cursor.close();
        return list;
    }

    /**
     * Year-round categories are the enabled rows stored with MONTH 0. They are returned sorted by
     * display name, with name, id, country and type set.
     */
    public static List getYearRoundPollens(Context context, SneezeDbHelper sneezeDbHelper, String country) {
        List list = new ArrayList();
        HashMap hashmap = new HashMap();
        Cursor cursor = sneezeDbHelper.queryRows("tbl_pollen_category", (new StringBuilder("country=")).append(DatabaseUtils.sqlEscapeString(country.toUpperCase())).append(" AND ").append("ENABLED").append("=1")
                .append(" AND ").append("MONTH").append("=0").toString(), null, "100");
        cursor.moveToFirst();
        for (; !cursor.isAfterLast(); cursor.moveToNext()) {
            String resourceName = cursor.getString(cursor.getColumnIndex("NAME_RESOURCE"));
            int resId = context.getResources().getIdentifier(resourceName, "string", context.getPackageName());
            String name = context.getResources().getString(resId);
            PollenCount pollencount = new PollenCount();
            pollencount.setName(name);
            pollencount.setId(cursor.getLong(cursor.getColumnIndex("ID")));
            pollencount.setCountry(cursor.getString(cursor.getColumnIndex("COUNTRY")));
            pollencount.setPollenType(cursor.getString(cursor.getColumnIndex("POLLEN_TYPE")));
            hashmap.put(name, pollencount);
        }

        cursor.close();
        for (Iterator iterator = (new TreeSet(hashmap.keySet())).iterator(); iterator.hasNext(); list.add((PollenCount) hashmap.get((String) iterator.next())))
            ;
        return list;
    }
}
