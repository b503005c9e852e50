package com.telmero.database;

/**
 * Tables of the category store (CategoryStore through CategoryDatabase): root categories, their
 * child items and the links of children to rows of other tables (e.g. TBL_ENTRY). ID is the first
 * column of each table, since DatabaseAdapter.getLatestId reads column 0; ENABLED defaults to 1 and
 * DELETED to 0 because inserts do not set them.
 */
public class CategorySchema extends DatabaseSchema {

    @Override
    public String[] getCreateScripts() {
        String[] scripts = new String[3];
        scripts[0] = "create table IF NOT EXISTS app_category_root ("
                + "ID INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "IDENTIFIER TEXT NOT NULL, "
                + "GROUP_IDENTIFIER TEXT, "
                + "NAME TEXT, "
                + "LANGUAGE TEXT, "
                + "TIMESTAMP_MILLI INTEGER, "
                + "PARAMETER_1 INTEGER DEFAULT 0, "
                + "PARAMETER_2 INTEGER DEFAULT 0, "
                + "PARAMETER_3 TEXT, "
                + "PARAMETER_4 TEXT, "
                + "ENABLED INTEGER DEFAULT 1 NOT NULL, "
                + "SORT INTEGER DEFAULT 0, "
                + "DELETED INTEGER DEFAULT 0 NOT NULL)";
        scripts[1] = "create table IF NOT EXISTS app_category_child ("
                + "ID INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "APP_CATEGORY_ROOT_ID INTEGER NOT NULL, "
                + "NAME TEXT, "
                + "LANGUAGE TEXT, "
                + "ENABLED INTEGER DEFAULT 1 NOT NULL, "
                + "TIMESTAMP_MILLI INTEGER, "
                + "USE_SCALE INTEGER DEFAULT 0, "
                + "SCALE_MIN INTEGER DEFAULT 0, "
                + "SCALE_MAX INTEGER DEFAULT 9, "
                + "PARAMETER_1 INTEGER DEFAULT 0, "
                + "PARAMETER_2 INTEGER DEFAULT 0, "
                + "PARAMETER_3 TEXT, "
                + "PARAMETER_4 TEXT, "
                + "SORT INTEGER DEFAULT 0, "
                + "DELETED INTEGER DEFAULT 0 NOT NULL)";
        scripts[2] = "create table IF NOT EXISTS app_category_link ("
                + "ID INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "LINK_TABLE_ID INTEGER NOT NULL, "
                + "LINK_TABLE_NAME TEXT NOT NULL, "
                + "APP_CATEGORY_CHILD_ID INTEGER NOT NULL, "
                + "CHECKED INTEGER DEFAULT 0, "
                + "SCALE INTEGER DEFAULT 0, "
                + "TIMESTAMP_MILLI INTEGER)";
        return scripts;
    }

    /**
     * No upgrade steps exist for the category tables.
     */
    @Override
    public String[] getUpgradeScripts( int oldVersion, int newVersion ) {
        return null;
    }
}
