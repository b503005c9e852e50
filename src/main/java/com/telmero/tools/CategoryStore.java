package com.telmero.tools;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.telmero.database.ColumnInfo;
import com.telmero.database.EntryInfo;
import com.telmero.database.RecordInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * <p>CategoryStore manages storage, retrieval and manipulation of Category
 * Roots and Child elements.</p>

 * <p>Provides access to a set of methods to support the storage and maintenance of 
 * parent-child relationships between a group of related properties.</p>
 */
public final class CategoryStore {

	/**
	 * Internal database handler
	 */
	private CategoryDatabase database;

	/**
	 * Tables are created once here and the connection is closed again. Every later method opens
	 * and closes the database around its own work.
	 */
	public CategoryStore(Context context, String filename) {
		database = new CategoryDatabase(context, filename);
		database.open();
		database.createTables();
		database.close();
	}

	/**
	 * Gets a value indicating if a child exists
	 * 
	 * @param nRootId
	 *            the id of the parent category
	 * @param sChildName
	 *            the name of the child category
	 * @param bUseLike
	 *            indicates whether to lower-case the name before matching
	 * @return a boolean value indicating if the child category exists.
	 */
	private boolean childExists(long nRootId, String sChildName, boolean bUseLike) {
		// When bUseLike is true the name is lower-cased before matching. The query always
		// lower-cases the stored NAME, and deleted children never match.
		String sNameValue = bUseLike ? sChildName.toLowerCase().trim() : sChildName.trim();
		database.open();
		Cursor cursor = database.queryRows("app_category_child",
				"DELETED = 0 AND " + "APP_CATEGORY_ROOT_ID=" + nRootId + " AND " + "lower(NAME)="
						+ DatabaseUtils.sqlEscapeString(sNameValue),
				null, "1");
		cursor.moveToFirst();
		// An empty cursor is already after the last row after moveToFirst, which yields false.
		boolean bReturn = !cursor.isAfterLast();
		cursor.close();

		database.close();

		return bReturn;
	}

	/**
	 * Gets a value indicating if a root category exists
	 * 
	 * @param sUniqueIdentifier
	 *            the group identifier of the root category
	 * @param sRootName
	 *            the name of the root category
	 * @return a boolean value indicating if the root category exists
	 */
	private boolean rootExists(String sUniqueIdentifier, String sRootName) {
		database.open();
		Cursor cursor = database.queryRows("app_category_root",
				"DELETED = 0 AND " + "GROUP_IDENTIFIER=" + DatabaseUtils.sqlEscapeString(String.valueOf(sUniqueIdentifier)) + " AND "
						+ "lower(NAME)=" + DatabaseUtils.sqlEscapeString(sRootName.toLowerCase().trim()),
				null, "1");
		cursor.moveToFirst();
		boolean bReturn = !cursor.isAfterLast();
		cursor.close();

		database.close();

		return bReturn;
	}

	/**
	 * Loads a root category.
	 * 
	 * @param nRootId
	 *            the id of the root category to retrieve
	 * @return a RecordInfo instance representing the root category
	 */
	private RecordInfo loadRoot(long nRootId) {
		// When no undeleted root has this id, a blank RecordInfo is returned rather than null.
		RecordInfo oRoot = new RecordInfo();
		database.open();
		Cursor cursor = database.queryRows("app_category_root", "DELETED = 0 AND " + "ID=" + nRootId, null, "1");
		cursor.moveToFirst();
		if (!cursor.isAfterLast()) {
			oRoot.setId(cursor.getLong(cursor.getColumnIndex("ID")));
			oRoot.setIdentifier(cursor.getString(cursor.getColumnIndex("IDENTIFIER")));
			oRoot.setTitle(cursor.getString(cursor.getColumnIndex("NAME")));
			oRoot.setParameter1(cursor.getInt(cursor.getColumnIndex("PARAMETER_1")));
			oRoot.setParameter2(cursor.getInt(cursor.getColumnIndex("PARAMETER_2")));
			oRoot.setParameter3(cursor.getString(cursor.getColumnIndex("PARAMETER_3")));
			oRoot.setParameter4(cursor.getString(cursor.getColumnIndex("PARAMETER_4")));
			oRoot.setEnabled(cursor.getInt(cursor.getColumnIndex("ENABLED")));
			oRoot.setSort(cursor.getInt(cursor.getColumnIndex("SORT")));
		}
		cursor.close();

		database.close();

		return oRoot;
	}

	/**
	 * Deletes a link record
	 * 
	 * @param nSubjectId
	 *            the subject id for the link
	 * @param sTableName
	 *            the table name for the link
	 * @param nChildId
	 *            the id of the child category.
	 * @return the result of the delete operation.
	 */
	public final int deleteLink(long nSubjectId, String sTableName, long nChildId) {
		database.open();
		// The table name is upper-cased, matching the form saveLink stores, so both methods
		// address the same row.
		int nReturn = database.deleteRows("app_category_link", "LINK_TABLE_ID='" + nSubjectId + "' AND "
				+ "LINK_TABLE_NAME=" + DatabaseUtils.sqlEscapeString(sTableName.toUpperCase()) + " AND " + "APP_CATEGORY_CHILD_ID='" + nChildId
				+ "'");
		database.close();

		return nReturn;
	}

	/**
	 * Creates or updates a new relationship between the specified subject
	 * id/table and a child category
	 * 
	 * @param nSubjectId
	 *            the subject id for the link
	 * @param sTableName
	 *            the table name for the link
	 * @param nChildId
	 *            the id of the child category.
	 * @param nChecked
	 *            indicates if the link has been checked
	 * @param nProgressValue
	 *            the scale value of the link
	 * @return the id of the relationship
	 */
	public final long saveLink(long nSubjectId, String sTableName, long nChildId, boolean nChecked, int nProgressValue) {
		// A link is identified by the subject id, the upper-cased table name and the child id.
		// Each save refreshes TIMESTAMP_MILLI.
		ContentValues vals = new ContentValues();
		vals.put("LINK_TABLE_ID", nSubjectId);
		vals.put("LINK_TABLE_NAME", sTableName.toUpperCase().trim());
		vals.put("APP_CATEGORY_CHILD_ID", nChildId);
		vals.put("CHECKED", nChecked ? 1 : 0);
		vals.put("SCALE", nProgressValue);
		vals.put("TIMESTAMP_MILLI", System.currentTimeMillis());

		database.open();

		// The where clause names the same three keys as the values, so a later save for the same
		// triple targets that row.
		long nReturn = database.insertOrUpdate("app_category_link",
				vals,
				"LINK_TABLE_ID='" + nSubjectId + "' AND " + "LINK_TABLE_NAME=" + DatabaseUtils.sqlEscapeString(sTableName.toUpperCase()) + " AND "
						+ "APP_CATEGORY_CHILD_ID='" + nChildId + "'");

		database.close();

		return nReturn;
	}

	/**
	 * Inserts a new child into the category store
	 * 
	 * @param nRootId
	 *            the id of the parent category
	 * @param sName
	 *            the name of the new category
	 * @param bUseProgress
	 *            indicates whether to use a progress/scale value
	 * @return the id of the new child, or -1 if the child already exists
	 */
	public final long addChild(long nRootId, String sName, boolean bUseProgress) {
		long nReturn = -1;
		int nZeroI = 0;
		int nNineI = 9;
		int nUseProgress = bUseProgress ? 1 : 0;

		// Returns -1 when an undeleted child with the same name, ignoring case, already exists
		// under this root.
		if (!childExists(nRootId, sName, true)) {
			ContentValues vals = new ContentValues();
			// New children start enabled with a scale range of 0 to 9. USE_SCALE follows
			// bUseProgress, and the language comes from the default locale.
			vals.put("NAME", sName.trim());
			vals.put("APP_CATEGORY_ROOT_ID", nRootId);
			vals.put("LANGUAGE", Locale.getDefault().getLanguage());
			vals.put("ENABLED", 1);
			vals.put("TIMESTAMP_MILLI", System.currentTimeMillis());
			vals.put("USE_SCALE", nUseProgress);
			vals.put("SCALE_MIN", nZeroI);
			vals.put("SCALE_MAX", nNineI);

			database.open();

			nReturn = database.insertOrUpdate("app_category_child",
					vals,
					"DELETED = 0 AND " + "APP_CATEGORY_ROOT_ID=" + nRootId + " AND " + "lower(NAME)="
							+ DatabaseUtils.sqlEscapeString(sName.toLowerCase().trim()));

			database.close();
		}

		return nReturn;
	}

	/**
	 * Retrieves information about the relationship between a subject and
	 * a specific child category
	 * 
	 * @param nChildId
	 *            the id of the child category
	 * @param nSubjectId
	 *            the id of the subject
	 * @param sTableName
	 *            the table name of the subject
	 * @return a {@link ColumnInfo} subject containing relationship information
	 *         between the category and subject.
	 */
	public final ColumnInfo loadSelection(long nChildId, long nSubjectId, String sTableName) {
		// If no checked link matches, an empty ColumnInfo is returned.
		ColumnInfo oReturn = new ColumnInfo();

		database.open();
		String sStatement = "select t2.name CHILD_NAME, SCALE, CHECKED from "
				+ "app_category_link t1 join app_category_child t2 on t1.APP_CATEGORY_CHILD_ID = t2.ID "
				+ " join app_category_root t3 on t3.ID = t2.APP_CATEGORY_ROOT_ID "
				+ "where t1.LINK_TABLE_ID=" + nSubjectId
				+ " and t1.LINK_TABLE_NAME=" + DatabaseUtils.sqlEscapeString(sTableName.toUpperCase()) + " "
				+ " and t1.APP_CATEGORY_CHILD_ID=" + nChildId + " and t1.CHECKED=1 "
				+ "order by t2.NAME COLLATE NOCASE";
		// Only links with CHECKED=1 are returned.
		Cursor cursor = database.rawQuery(sStatement);
		cursor.moveToFirst();
		if (!cursor.isAfterLast()) {
			oReturn.setName(cursor.getString(cursor.getColumnIndex("CHILD_NAME")));
			oReturn.setChecked(cursor.getInt(cursor.getColumnIndex("CHECKED")));
			oReturn.setScale(cursor.getInt(cursor.getColumnIndex("SCALE")));
		}
		cursor.close();

		database.close();

		return oReturn;
	}

	/**
	 * <p>Adds a new root category to the category store.</p>
	 * 
	 * @param sRootName
	 *            the name of the category
	 * @param sFamily
	 *            the group identifier of the category
	 * @return the root entry
	 */
	public final RecordInfo addRoot(String sRootName, String sFamily) {
		RecordInfo oReturn;
		if (!rootExists(sFamily, sRootName)) {
			// The database stays open from reading the latest id through the insert. It is closed
			// before loadRoot, which opens its own connection.
			database.open();

			long nLastEntry = database.getLatestId("app_category_root") + 1L;
			ContentValues vals = new ContentValues();
			// The identifier is the upper-cased family plus the next id. For example, family
			// "colors" with latest id 41 gives "COLORS_42".
			vals.put("IDENTIFIER", sFamily.toUpperCase() + "_" + nLastEntry);
			vals.put("GROUP_IDENTIFIER", sFamily.toUpperCase());
			vals.put("NAME", sRootName.trim());
			vals.put("LANGUAGE", Locale.getDefault().getLanguage());
			vals.put("TIMESTAMP_MILLI", System.currentTimeMillis());

			long nInsertId = database.insertOrUpdate("app_category_root",
					vals,
					"IDENTIFIER=" + DatabaseUtils.sqlEscapeString(sFamily) + " AND " + "lower(NAME)="
							+ DatabaseUtils.sqlEscapeString(sRootName.toLowerCase().trim()));

			database.close();

			oReturn = this.loadRoot(nInsertId);
		} else {
			// When the root already exists, the root found by the family identifier is returned
			// instead of creating one.
			oReturn = findRoot(sFamily);
		}
		return oReturn;
	}

	/**
	 * <p>Adds a new root category to the category store. This method of adding uses 
	 * the specified identifier exactly.</p>
	 * 
	 * @param sRootName
	 *            the name of the category
	 * @param sFamily
	 *            the identifier of the category
	 * @param sGroupIdentifier
	 *            the group identifier for the root
	 * @return the root entry
	 */
	public final RecordInfo addRootInGroup(String sRootName, String sFamily, String sGroupIdentifier) {
		RecordInfo oReturn;
		if (!rootExists(sFamily, sRootName)) {
			ContentValues vals = new ContentValues();
			// Unlike addRoot, the identifier is sFamily upper-cased with no id suffix. The group
			// identifier is stored separately.
			vals.put("IDENTIFIER", sFamily.toUpperCase());
			vals.put("GROUP_IDENTIFIER", sGroupIdentifier.toUpperCase());
			vals.put("NAME", sRootName.trim());
			vals.put("LANGUAGE", Locale.getDefault().getLanguage());
			vals.put("TIMESTAMP_MILLI", System.currentTimeMillis());

			database.open();

			long nInsertId = database.insertOrUpdate("app_category_root",
					vals,
					"IDENTIFIER=" + DatabaseUtils.sqlEscapeString(sFamily) + " AND " + "lower(NAME)="
							+ DatabaseUtils.sqlEscapeString(sRootName.toLowerCase().trim()));

			database.close();

			oReturn = this.loadRoot(nInsertId);
		} else {
			oReturn = findRoot(sFamily);
		}
		return oReturn;
	}

	/**
	 * Retrieves the name of a root category
	 * 
	 * @param sFamily
	 *            the identifier of the root category.
	 * @return a String representing the name of the category
	 */
	public final String getRootName(String sFamily) {
		String sReturn = "";
		// Returns an empty string for a null or empty identifier, or when nothing matches. Deleted
		// roots are not filtered out here.
		if (sFamily != null && sFamily.length() > 0) {
			this.database.open();
			Cursor cursor = database.queryRows(
					"app_category_root", "identifier=" + DatabaseUtils.sqlEscapeString(sFamily.toUpperCase()), null, "1");
			if (cursor.moveToFirst()) {
				if (!cursor.isAfterLast()) {
					sReturn = cursor.getString(cursor.getColumnIndex("NAME"));
				}
			}
			cursor.close();

			database.close();
		}
		return sReturn;
	}

	/**
	 * Retrieves a list containing all of the non-deleted children associated with the specified parent node
	 * @param nRootId the id of the parent category
	 * @return a list of {@link EntryInfo} entries containing the children of the specified item.
	 */
	public final List listChildren(long nRootId) {
		// Deleted children are excluded.
		return this.listChildren(nRootId, false);
	}

	/**
	 * Lists all enabled roots of a group with their selections. A "selection" record represents a
	 * relationship between a specific category ID and a specific subject
	 * 
	 * @param nSubjectId
	 *            the id of the subject
	 * @param sTableName
	 *            the Name of the table that describes the subject
	 * @param sFamily
	 *            the group identifier of the roots to select
	 * 
	 * @return a list containing the root entries and their selections
	 */
	public final List listRootsWithSelections(long nSubjectId, String sTableName, String sFamily) {
		List aItems = listRoots(sFamily, false);

		// Runs one query per root, opening and closing the database on each pass.
		for (int nRow = 0; nRow < aItems.size(); nRow++) {
			String sFamilyIdentifier = ((RecordInfo) aItems.get(nRow)).getIdentifier();
			List aSelections = new ArrayList();

			this.database.open();
			// Only checked links are collected, sorted by child name without regard to case.
			String sStatement = "select t2.name child_name, t1.checked checked, t1.scale scale from "
					+ "app_category_link t1 join app_category_child t2 on t1.APP_CATEGORY_CHILD_ID = t2.ID "
					+ " join app_category_root t3 on t3.ID = t2.APP_CATEGORY_ROOT_ID "
					+ "where t1.LINK_TABLE_ID=" + nSubjectId
					+ " and t1.LINK_TABLE_NAME=" + DatabaseUtils.sqlEscapeString(sTableName.toUpperCase()) + " "
					+ " and t3.IDENTIFIER=" + DatabaseUtils.sqlEscapeString(String.valueOf(sFamilyIdentifier)) + " and t1.CHECKED=1 "
					+ "order by t2.NAME COLLATE NOCASE";
			Cursor cursor = database.rawQuery(sStatement);

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				ColumnInfo oSelection = new ColumnInfo();
				oSelection.setName(cursor.getString(cursor
						.getColumnIndex("child_name")));
				oSelection.setScale(cursor.getInt(cursor.getColumnIndex("scale")));
				aSelections.add(oSelection);
				cursor.moveToNext();
			}
			cursor.close();
			
			this.database.close();

			((RecordInfo) aItems.get(nRow)).setItems(aSelections);
		}
		return aItems;
	}

	/**
	 * Returns a list of children associated with the specified parent
	 * @param nRootId the id of the parent and associated children
	 * @param bIncludeDeleted Indicates if the return should include deleted records
	 * @return A list of {@link EntryInfo} entries containing the child entry information.
	 */
	public final List listChildren(long nRootId, boolean bIncludeDeleted) {

		String sIncludeClause = "";
		if (!bIncludeDeleted) {
			// Without this clause, soft-deleted children are listed too.
			sIncludeClause = " AND " + "DELETED = 0";
		}

		List aReturn = new ArrayList();

		database.open();

		// At most 2000 rows are returned, ordered by name ignoring case, then by SORT.
		Cursor cursor = database.queryRows("app_category_child", "APP_CATEGORY_ROOT_ID=" + nRootId + sIncludeClause,
				"NAME COLLATE NOCASE, SORT", "2000");

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			EntryInfo oEntry = new EntryInfo();
			oEntry.setId(cursor.getLong(cursor.getColumnIndex("ID")));
			oEntry.setRootId(cursor.getLong(cursor.getColumnIndex("APP_CATEGORY_ROOT_ID")));
			oEntry.setName(cursor.getString(cursor.getColumnIndex("NAME")));
			oEntry.setUseScale(cursor.getInt(cursor.getColumnIndex("USE_SCALE")));
			oEntry.setScaleMin(cursor.getInt(cursor.getColumnIndex("SCALE_MIN")));
			oEntry.setScaleMax(cursor.getInt(cursor.getColumnIndex("SCALE_MAX")));
			oEntry.setParameter1(cursor.getInt(cursor.getColumnIndex("PARAMETER_1")));
			oEntry.setParameter2(cursor.getInt(cursor.getColumnIndex("PARAMETER_2")));
			oEntry.setParameter3(cursor.getString(cursor.getColumnIndex("PARAMETER_3")));
			oEntry.setParameter4(cursor.getString(cursor.getColumnIndex("PARAMETER_4")));
			oEntry.setEnabled(cursor.getInt(cursor.getColumnIndex("ENABLED")));
			oEntry.setDeleted(cursor.getInt(cursor.getColumnIndex("DELETED")));
			aReturn.add(oEntry);
			cursor.moveToNext();
		}
		cursor.close();
		database.close();

		return aReturn;
	}

	/**
	 * Retrieves a list of non-deleted categories belonging to the specified group
	 * identifier
	 * 
	 * @param sGroupId
	 *            the group identifier for which to search.
	 * @param bIncludeDisabled
	 *            indicates if the search should include disabled
	 *            category entries
	 * @return a list of records representing the searched-for entries
	 */
	public final List listRoots(String sGroupId, boolean bIncludeDisabled) {
		String sIncludeClause = "";
		if (!bIncludeDisabled) {
			// Deleted roots are always excluded.
			sIncludeClause = " AND " + "ENABLED=1";
		}

		List aReturn = new ArrayList();

		database.open();

		Cursor cursor = database.queryRows("app_category_root",
				"DELETED = 0 AND " + "GROUP_IDENTIFIER="
						+ DatabaseUtils.sqlEscapeString(sGroupId.toUpperCase()) + sIncludeClause,
				"NAME COLLATE NOCASE, SORT", "2000");

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			RecordInfo oEntry = new RecordInfo();
			oEntry.setId(cursor.getLong(cursor.getColumnIndex("ID")));
			oEntry.setIdentifier(cursor.getString(cursor.getColumnIndex("IDENTIFIER")));
			oEntry.setGroupIdentifier(cursor.getString(cursor.getColumnIndex("GROUP_IDENTIFIER")));
			oEntry.setTitle(cursor.getString(cursor.getColumnIndex("NAME")));
			oEntry.setParameter1(cursor.getInt(cursor.getColumnIndex("PARAMETER_1")));
			oEntry.setParameter2(cursor.getInt(cursor.getColumnIndex("PARAMETER_2")));
			oEntry.setParameter3(cursor.getString(cursor.getColumnIndex("PARAMETER_3")));
			oEntry.setParameter4(cursor.getString(cursor.getColumnIndex("PARAMETER_4")));
			oEntry.setEnabled(cursor.getInt(cursor.getColumnIndex("ENABLED")));
			oEntry.setSort(cursor.getInt(cursor.getColumnIndex("SORT")));
			aReturn.add(oEntry);
			cursor.moveToNext();
		}
		cursor.close();

		database.close();

		return aReturn;
	}

	/**
	 * Marks a root and its children as deleted
	 * @param nRootId the id of the root category
	 */
	public final void deleteRoot(long nRootId) {
		ContentValues vals = new ContentValues();
		vals.put("DELETED", 1);

		database.open();

		// Children are soft-deleted first, then the root. Rows already deleted are left untouched,
		// and link rows are not changed.
		database.updateRows("app_category_child", vals, "APP_CATEGORY_ROOT_ID=" + nRootId + " AND "
				+ "DELETED=0");

		database.close();
		vals = new ContentValues();
		vals.put("DELETED", 1);
		database.open();

		database.updateRows("app_category_root", vals, "ID='" + nRootId + "' AND " + "DELETED=0");

		database.close();
	}

	/**
	 * Renames the specified Child category
	 * 
	 * @param nChildId the id of the entry
	 * @param nRootId the id of the parentId item
	 * @param sName the new name of the child item
	 */
	public final void renameChild(long nChildId, long nRootId, String sName) {
		// If a child with this name already exists, nothing happens and no result is reported. A
		// successful rename also re-enables the child and sets its root id.
		if (!childExists(nRootId, sName, true)) {
			ContentValues vals = new ContentValues();
			vals.put("NAME", sName.trim());
			vals.put("ENABLED", 1);
			vals.put("APP_CATEGORY_ROOT_ID", nRootId);

			database.open();

			database.updateRows("app_category_child", vals, "ID=" + nChildId);

			database.close();
		}
	}

	/**
	 * Renames a Root Category item.
	 * @param nRootId the id of the root item.
	 * @param sFamily the identifier of the root item.
	 * @param sName the new name of the root item.
	 * @return True if the rename was successful
	 */
	public final boolean renameRoot(long nRootId, String sFamily, String sName) {
		boolean bReturn = true;
		// Returns false when the name is already taken within sFamily. A successful rename also
		// re-enables the root.
		if (!rootExists(sFamily, sName)) {
			ContentValues vals = new ContentValues();
			vals.put("NAME", sName.trim());
			vals.put("ENABLED", 1);

			database.open();

			database.updateRows("app_category_root", vals, "ID=" + nRootId);

			database.close();
		} else {
			bReturn = false;
		}
		return bReturn;
	}

	/**
	 * Returns a value indicating if the specified root item is empty
	 * @param sRootIdentifier the identifier of the root item.
	 * @return True if the root entry has no children.
	 */
	public final boolean isRootEmpty(String sRootIdentifier) {
		long nRootId = findRoot(sRootIdentifier).getId();
		boolean bReturn = true;
		// A root that is not found leaves its id unset. Only ids above zero are queried; otherwise
		// the root is reported as empty.
		if (nRootId > 0) {
			database.open();
			Cursor cursor = database.queryRows(
					"app_category_child",
					"DELETED = 0 AND " + "APP_CATEGORY_ROOT_ID=" + nRootId, null, "1");
			cursor.moveToFirst();
			bReturn = cursor.isAfterLast();
			cursor.close();

			database.close();
		}
		return bReturn;
	}

	/**
	 * Marks a child category as deleted
	 * @param nChildId the id of the child
	 */
	public final void deleteChild(long nChildId) {
		ContentValues vals = new ContentValues();
		vals.put("DELETED", 1);

		database.open();
		// This is a soft delete: the row stays, with DELETED set to 1.
		database.updateRows("app_category_child", vals, "ID='" + nChildId + "' AND " + "DELETED=0");

		database.close();
	}

	/**
	 * Gets a value indicating if all roots are deleted from the group
	 * represented by the group Id.
	 * @param sGroupIdentifier the identifier of the group.
	 * @return True if the group has no non-deleted roots
	 */
	public final boolean isGroupEmpty(String sGroupIdentifier) {
		database.open();

		// The group identifier is upper-cased before matching. Only undeleted roots count, so a
		// group with nothing but deleted roots is reported as empty.
		Cursor cursor = database.queryRows("app_category_root",
				"DELETED = 0 AND " + "GROUP_IDENTIFIER=" + DatabaseUtils.sqlEscapeString(sGroupIdentifier.toUpperCase()),
				null, "1");
		cursor.moveToFirst();
		boolean bReturn = cursor.isAfterLast();
		cursor.close();

		database.close();

		return bReturn;
	}

	/**
	 * Searches for and returns a Root category.
	 * @param sFamilyIdentifier the identifier of the root item.
	 * @return the Record class containing root information
	 */
	public final RecordInfo findRoot(String sFamilyIdentifier) {
		RecordInfo oReturn = new RecordInfo();
		// A null identifier returns a blank RecordInfo without touching the database.
		if (sFamilyIdentifier != null) {

			database.open();

			Cursor cursor = database.queryRows("app_category_root",
					"DELETED = 0 AND " + "IDENTIFIER=" + DatabaseUtils.sqlEscapeString(sFamilyIdentifier.toUpperCase()), null, "1");
			cursor.moveToFirst();
			if (!cursor.isAfterLast()) {
				oReturn.setId(cursor.getLong(cursor.getColumnIndex("ID")));
				oReturn.setIdentifier(cursor.getString(cursor.getColumnIndex("IDENTIFIER")));
				oReturn.setTitle(cursor.getString(cursor.getColumnIndex("NAME")));
				oReturn.setParameter1(cursor.getInt(cursor.getColumnIndex("PARAMETER_1")));
				oReturn.setParameter2(cursor.getInt(cursor.getColumnIndex("PARAMETER_2")));
				oReturn.setParameter3(cursor.getString(cursor.getColumnIndex("PARAMETER_3")));
				oReturn.setParameter4(cursor.getString(cursor.getColumnIndex("PARAMETER_4")));
				oReturn.setEnabled(cursor.getInt(cursor.getColumnIndex("ENABLED")));
				oReturn.setSort(cursor.getInt(cursor.getColumnIndex("SORT")));
			}
			cursor.close();

			database.close();
		}

		return oReturn;
	}

	/**
	 * Toggles the enabled state of a child item.
	 * @param nChildId the id of the child category to change.
	 */
	public final void toggleChild(long nChildId) {
		// The read and the write run in separate open and close cycles. A missing or deleted child
		// reads as disabled, but the update below skips deleted rows.
		if (isChildEnabled(nChildId)) {
			ContentValues vals = new ContentValues();
			vals.put("ENABLED", 0);

			database.open();

			database.updateRows("app_category_child", vals, "ID='" + nChildId + "' AND "
					+ "DELETED=0");

			database.close();
		} else {
			ContentValues vals = new ContentValues();
			vals.put("ENABLED", 1);

			database.open();

			database.updateRows("app_category_child", vals, "ID='" + nChildId + "' AND "
					+ "DELETED=0");

			database.close();
		}
	}

	/**
	 * Toggles a root item between enabled and disabled states.
	 * @param nRootId the id of the Root Item.
	 */
	public final void toggleRoot(long nRootId) {
		// As with toggleChild, a missing or deleted root reads as disabled, and deleted rows are
		// not updated.
		if (isRootEnabled(nRootId)) {
			ContentValues vals = new ContentValues();
			vals.put("ENABLED", 0);

			database.open();

			database.updateRows("app_category_root", vals, "ID='" + nRootId + "' AND "
					+ "DELETED=0");

			database.close();
		} else {
			ContentValues vals = new ContentValues();
			vals.put("ENABLED", 1);

			database.open();

			database.updateRows("app_category_root", vals, "ID='" + nRootId + "' AND "
					+ "DELETED=0");

			database.close();
		}
	}

	/**
	 * Enables scaling on a specified child item.
	 * @param nChildId the id of the child category
	 */
	public final void enableScale(long nChildId) {
		ContentValues vals = new ContentValues();
		vals.put("USE_SCALE", 1);

		database.open();

		// Deleted children keep their current USE_SCALE.
		database.updateRows("app_category_child", vals, "ID='" + nChildId + "' AND "
				+ "DELETED=0");

		database.close();
	}

	/**
	 * Disable scaling on a specified child item.
	 * @param nChildId the id of the child category
	 */
	public final void disableScale(long nChildId) {
		ContentValues vals = new ContentValues();
		vals.put("USE_SCALE", 0);

		database.open();

		// Deleted children keep their current USE_SCALE.
		database.updateRows("app_category_child", vals, "ID='" + nChildId + "' AND "
				+ "DELETED=0");

		database.close();
	}

	/**
	 * Gets a value indicating if the specified child category is enabled.
	 * @param nChildId the id of the Child Category Item
	 * @return True if the child category is enabled.
	 */
	public final boolean isChildEnabled(long nChildId) {
		database.open();

		Cursor cursor = database.queryRows("app_category_child", "DELETED = 0 AND " + "ID=" + nChildId, null, "1");
		cursor.moveToFirst();
		// False for a missing or deleted child, as well as for a disabled one.
		boolean bReturn = !cursor.isAfterLast()
				&& cursor.getInt(cursor.getColumnIndex("ENABLED")) == 1;
		cursor.close();

		database.close();

		return bReturn;
	}

	/**
	 * Gets a value indicating if the specified root category is enabled.
	 * @param nRootId the id of the Root Category Item.
	 * @return True if the root category is enabled.
	 */
	public final boolean isRootEnabled(long nRootId) {
		database.open();

		Cursor cursor = database.queryRows("app_category_root",
				"DELETED = 0 AND " + "ID=" + nRootId, null, "1");
		cursor.moveToFirst();
		// False for a missing or deleted root, as well as for a disabled one.
		boolean bReturn = !cursor.isAfterLast()
				&& cursor.getInt(cursor.getColumnIndex("ENABLED")) == 1;
		cursor.close();

		database.close();

		return bReturn;
	}

}
