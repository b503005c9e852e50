package com.brasato.sneeze.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Pair;

import com.telmero.tools.NumberUtil;
import com.telmero.weather.WeatherInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Reads and writes user entries and the stored current weather.
 *
 */
public final class WeatherEntryStore {
	
	/**
	 * Return the count of all stored entries
	 * @return (int) All entries
	 */
	public static int countEntries(SneezeDbHelper db) {
		Cursor c = db.queryRows("tbl_entry", null, null, null);
		int count = c.getCount();
		c.close();
		return count;
	}

	/**
	 * Save a user entry, updating it when it already has an ID
	 * @param db (SneezeDbHelper) DB connection
	 * @param e (PollenEntry) Data entry for saving
	 * @return (long) The ID of the inserted or updated row
	 */
	public static long saveEntry(SneezeDbHelper db, PollenEntry e) {
		long id;
		
		// DAY, MONTH and YEAR are taken from the timestamp in the device's default time zone.
		// MONTH is zero-based (January is 0), so an entry in March is stored with MONTH 2. The
		// month filters below compare against these stored columns.
		Calendar mc = Calendar.getInstance();
		mc.setTimeInMillis(e.getTimestamp());
				
		ContentValues row = new ContentValues();
		row.put("WEATHER_TEXT", e.getLabel());
		row.put("LOCATION", e.getDescription());
		row.put("COUNTRY", e.getCountry());
		row.put("NOTES", e.getCondition());
		row.put("WEATHER_CONDITION", e.getWeatherCondition().toString());
		row.put("DATE_MILLI", e.getTimestamp());
		row.put("DAY", mc.get(Calendar.DATE));
		row.put("MONTH", mc.get(Calendar.MONTH));
		row.put("YEAR", mc.get(Calendar.YEAR));
		row.put("SYMPTOM_SCORE", e.getScore());
		// The column is spelled as in the schema. The readers below use the same spelling, so
		// renaming it here alone would break them.
		row.put("MEDICATION_EFFECITVENESS", e.getMedicationEffect());
				
		// Only a positive ID counts as an existing row. An ID of 0 or below always inserts a new
		// row.
		if(e.getId()>0) {
			db.updateRows("tbl_entry", row, "ID=" + e.getId());
			
			id = e.getId();
									
		} else {
			id = db.insertRow("tbl_entry", row);
		}
				
		return id;
	}
	
	/**
	 * Get the stored current weather if it is recent enough
	 * @param dbc (SneezeDbHelper) Current DB connection
	 * @param offsetHours (int) How many hours old the stored weather may be
	 * @return (WeatherInfo) The stored weather data, empty if missing or too old
	 */
	public static WeatherInfo getCurrentWeather(SneezeDbHelper dbc, int offsetHours) {
		WeatherInfo w = new WeatherInfo();
		Cursor c = dbc.queryRows("tbl_current_weather", "ID=1", null, null);
				
		c.moveToFirst();
		// Only the row with ID 1 is read. If it is missing, the returned WeatherInfo stays
		// unfilled.
		if(!c.isAfterLast()) {
			Calendar date = Calendar.getInstance();
			Calendar earliestAllowedDate = Calendar.getInstance();
			// With offsetHours 3 at 12:00, only weather stored after 09:00 is accepted. A negative
			// offset puts the cutoff in the future, so nothing is accepted.
			earliestAllowedDate.add(Calendar.HOUR, -offsetHours);  //the earliest date allowed for the stored weather
			
			//make sure this isn't out of date
			date.setTimeInMillis(c.getLong(c.getColumnIndex("DATE_MILLI")));
			
			// The check is strict. Weather stored exactly at the cutoff is treated as too old.
			if(date.after(earliestAllowedDate)) {
				w.setRegion(c.getString(c.getColumnIndex("LOCATION")));
				w.setExtra(c.getString(c.getColumnIndex("COUNTRY")));
				w.setText(c.getString(c.getColumnIndex("WEATHER_TEXT")));
				w.setCode(c.getString(c.getColumnIndex("WEATHER_CONDITION")));
			}
		}
		c.close();
		
		return w;
	}

	/**
	 * Query for single row of data using PK
	 * @param db (SneezeDbHelper) DB connection
	 * @param id (long) The ID to query
	 * @return The matching data entry
	 */
	public static PollenEntry getEntryById(SneezeDbHelper db, long id) {
		PollenEntry e = new PollenEntry();
	
		Cursor c = db.queryRows("tbl_entry", "ID=" + id, null, "1");
		c.moveToFirst();
		// If no row has this ID, a new, unfilled PollenEntry is returned.
		if(!c.isAfterLast()) {
			e.setId(c.getLong(c.getColumnIndex("ID")));
			e.setDescription(c.getString(c.getColumnIndex("LOCATION")));
			e.setCondition(c.getString(c.getColumnIndex("NOTES")));
			e.setDescription(c.getString(c.getColumnIndex("LOCATION")));
			e.setCountry(c.getString(c.getColumnIndex("COUNTRY")));
			e.setLabel(c.getString(c.getColumnIndex("WEATHER_TEXT")));
			e.setWeatherCondition(c.getString(c.getColumnIndex("WEATHER_CONDITION")));
			e.setScore(c.getInt(c.getColumnIndex("SYMPTOM_SCORE")));		
			e.setTimestamp(c.getLong(c.getColumnIndex("DATE_MILLI")));
			e.setMedicationEffect(c.getInt(c.getColumnIndex("MEDICATION_EFFECITVENESS")));
		}
		c.close();
		
		return e;
	}
	
	/**
	 * Get the latest entry from the user
	 * @param db (SneezeDbHelper) DB connection
	 * @return (PollenEntry) The latest entry
	 */
	public static PollenEntry getLatestEntry(SneezeDbHelper db) {
		PollenEntry e = new PollenEntry();
		
		// The newest entry is chosen by DATE_MILLI, not by ID. An edited older entry keeps its
		// place.
		Cursor c = db.queryRows("tbl_entry", null, "DATE_MILLI DESC", "1");
		c.moveToFirst();
		if(!c.isAfterLast()) {
			e.setId(c.getLong(c.getColumnIndex("ID")));
			e.setDescription(c.getString(c.getColumnIndex("LOCATION")));
			e.setCondition(c.getString(c.getColumnIndex("NOTES")));
			e.setDescription(c.getString(c.getColumnIndex("LOCATION")));
			e.setCountry(c.getString(c.getColumnIndex("COUNTRY")));
			e.setLabel(c.getString(c.getColumnIndex("WEATHER_TEXT")));
			e.setWeatherCondition(c.getString(c.getColumnIndex("WEATHER_CONDITION")));
			e.setScore(c.getInt(c.getColumnIndex("SYMPTOM_SCORE")));
			e.setTimestamp(c.getLong(c.getColumnIndex("DATE_MILLI")));
			e.setMedicationEffect(c.getInt(c.getColumnIndex("MEDICATION_EFFECITVENESS")));
		}
		c.close();
		
		return e;
	}

	/**
	 * Return a list of daily symptom averages for one month
	 * @param db (SneezeDbHelper) The current DB conn
	 * @param month (int) The month number
	 * @param year (int) The year number
	 * @return (List<Pair<Integer, Double>>) A list of Pair object, representing the day and symptom level
	 */
	public static List<Pair<Integer,Double>> getDailySymptomAverages(SneezeDbHelper db, int month, int year) {
		List<Pair<Integer,Double>> list = new ArrayList<Pair<Integer,Double>>();	

		// month must be zero-based, as saveEntry stores it. Days without entries are left out
		// rather than returned as zero.
		String query = "select day DAY, avg(symptom_score) SYMPTOM_SCORE from tbl_entry where month="+ month +
				" and year="+ year +" group by day order by day";
							
		Cursor c = db.rawQuery(query);
		
		c.moveToFirst();
		while (!c.isAfterLast()) {
			int day = c.getInt(c.getColumnIndex("DAY"));
			double level = c.getDouble(c.getColumnIndex("SYMPTOM_SCORE"));
			// Scores 2, 2 and 3 on one day average to 2.333…, which is then passed through
			// roundToOneDecimal.
			double roundNum = NumberUtil.roundToOneDecimal(level);
			list.add(new Pair<Integer, Double>(day, roundNum));
			c.moveToNext();
		}
		c.close();
	
		return list;
	}
	
	/**
	 * For a given category root and category child get the average scale
	 * per month of one year
	 * 
	 * @param db (SneezeDbHelper) The current DB connection
	 * @param category (String) The category root identifier
	 * @param year (int) The query year
	 * @param childId (long) The category child ID
	 * @return (List<Pair<Integer, Double>>) A month (int) and average scale (double)
	 */
	public static List<Pair<Integer,Double>> getMonthlyCategoryAverages(SneezeDbHelper db, String category, int year, long childId) {
		List<Pair<Integer,Double>> list = new ArrayList<Pair<Integer,Double>>();	
		
		// Single quotes in the identifier are doubled so it stays one SQL literal. String.valueOf
		// turns a null category into the text "null". Because t3.id is fixed, grouping by it still
		// gives one row per month, and months with no linked entries are absent.
		String query = "select t1.month MONTH, avg(t2.scale) SCALE from tbl_entry t1"+
				" join app_category_link t2 on t1.id = t2.LINK_TABLE_ID and t2.LINK_TABLE_NAME='TBL_ENTRY'"+
				" join app_category_child t3 on t3.id = t2.APP_CATEGORY_CHILD_ID"+
				" join app_category_root t4 on t4.id = t3.APP_CATEGORY_ROOT_ID"+
				" AND t4.IDENTIFIER='"+ String.valueOf(category).replace("'", "''") +"' where "+
				"t1.year="+ year +" and "+
				"t3.id="+ childId +" group by "+
				"t3.id, t1.month order by t1.month";
				
		Cursor c = db.rawQuery(query);
		
		c.moveToFirst();
		while (!c.isAfterLast()) {
			double level = c.getDouble(c.getColumnIndex("SCALE"));
			double roundNum = NumberUtil.roundToOneDecimal(level);
			int month = c.getInt(c.getColumnIndex("MONTH"));
			list.add(new Pair<Integer, Double>(month, roundNum));
			c.moveToNext();
		}
		c.close();
	
		return list;
	}
	
	/**
	 * Get the daily totals of the scale for a category root in one month
	 * 
	 * @param db (SneezeDbHelper) The current DB connection
	 * @param category (String) The category root identifier
	 * @param cal (Calendar) The month to query for
	 * @return (List<Pair<Integer, Double>>) A day (int) and total scale (double)
	 */
	public static List<Pair<Integer,Double>> getDailyCategoryTotals(SneezeDbHelper db, String category, Calendar cal) {
		List<Pair<Integer,Double>> list = new ArrayList<Pair<Integer,Double>>();
		if(category!=null) {
			Calendar start = Calendar.getInstance();
			// Only year and month are taken from cal. The range starts at local midnight on the
			// 1st of that month.
			start.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 1, 0, 0, 0);
			start.set(Calendar.MILLISECOND, 0);
			
			//for timestamp
			Calendar end = Calendar.getInstance();
			end.setTimeInMillis(start.getTimeInMillis());
			// The range ends at the next month's start and excludes it. For December, add() rolls
			// this into January of the next year. This filter uses DATE_MILLI, not the stored
			// DAY/MONTH/YEAR columns.
			end.add(Calendar.MONTH, 1);
			
			// Unlike getDailyCategoryAverages, this sums the linked scales per day. Two links of
			// scale 2 and 3 on one day give 5.
			String query = "select t1.day DAY, sum(scale) SCALE from tbl_entry t1"+
					" join app_category_link t2 on t1.id = t2.LINK_TABLE_ID and t2.LINK_TABLE_NAME='TBL_ENTRY'"+
					" join app_category_child t3 on t3.id = t2.APP_CATEGORY_CHILD_ID"+
					" join app_category_root t4 on t4.id = t3.APP_CATEGORY_ROOT_ID"+
					" AND t4.IDENTIFIER='"+ category.replace("'", "''") +"' where "+
					"t1.date_milli >= "+ start.getTimeInMillis() +" and "+
					"t1.date_milli <"+ end.getTimeInMillis() +
					" group by t1.day order by t1.day";
					
			Cursor c = db.rawQuery(query);
			
			c.moveToFirst();
			while (!c.isAfterLast()) {
				int day = c.getInt(c.getColumnIndex("DAY"));
				double level = c.getDouble(c.getColumnIndex("SCALE"));
				double roundNum = NumberUtil.roundToOneDecimal(level);
				list.add(new Pair<Integer, Double>(day, roundNum));
				c.moveToNext();
			}
			c.close();
		}
		return list;
	}
	
	/**
	 * Return a list of monthly symptom averages for one year
	 * @param db (SneezeDbHelper) The current DB conn
	 * @param year (int) The query year
	 * @return (List<Pair<Integer, Double>>) A month (int) and average data (double)
	 */
	public static List<Pair<Integer,Double>> getMonthlySymptomAverages(SneezeDbHelper db, int year) {
		List<Pair<Integer,Double>> list = new ArrayList<Pair<Integer,Double>>();	
		
		// The months come back in ascending order, as the callers walk them. month is zero-based.
		String query = "select month, avg(symptom_score) SYMPTOM_SCORE from tbl_entry where year="+ year +
				" group by month order by month";
				
		Cursor c = db.rawQuery(query);
		
		c.moveToFirst();
		while (!c.isAfterLast()) {
			int month = c.getInt(c.getColumnIndex("MONTH"));
			double level = c.getDouble(c.getColumnIndex("SYMPTOM_SCORE"));
			double roundNum = NumberUtil.roundToOneDecimal(level);
			list.add(new Pair<Integer, Double>(month, roundNum));
			c.moveToNext();
		}
		c.close();
	
		return list;
	}
	
	/**
	 * Return the daily averages of the scale for a category root in one month
	 * 
	 * @param db (SneezeDbHelper) The current DB connection
	 * @param category (String) The category root identifier
	 * @param cal (Calendar) The Calendar object to set the month
	 * @return (List<Pair<Integer, Double>>) A day (int) and average data (double)
	 */	
	public static List<Pair<Integer,Double>> getDailyCategoryAverages(SneezeDbHelper db, String category, Calendar cal) {
		List<Pair<Integer,Double>> list = new ArrayList<Pair<Integer,Double>>();
		
		if(category!=null) {
			Calendar start = Calendar.getInstance();
			// Same month range as getDailyCategoryTotals, but scales are averaged per day instead
			// of summed.
			start.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 1, 0, 0, 0);
			start.set(Calendar.MILLISECOND, 0);
			
			//for timestamp
			Calendar end = Calendar.getInstance();
			end.setTimeInMillis(start.getTimeInMillis());
			end.add(Calendar.MONTH, 1);
			
			String query = "select t1.day DAY, avg(scale) SCALE from tbl_entry t1"+
							" join app_category_link t2 on t1.id = t2.LINK_TABLE_ID and t2.LINK_TABLE_NAME='TBL_ENTRY'"+
							" join app_category_child t3 on t3.id = t2.APP_CATEGORY_CHILD_ID"+
							" join app_category_root t4 on t4.id = t3.APP_CATEGORY_ROOT_ID"+
							" AND t4.IDENTIFIER='"+ category.replace("'", "''") +"' where "+
							"t1.date_milli >= "+ start.getTimeInMillis() +" and "+
							"t1.date_milli <"+ end.getTimeInMillis() +
							" group by t1.day order by t1.day";
				
			Cursor c = db.rawQuery(query);
			
			c.moveToFirst();
			while (!c.isAfterLast()) {
				int day = c.getInt(c.getColumnIndex("DAY"));
				double level = c.getDouble(c.getColumnIndex("SCALE"));
				double roundNum = NumberUtil.roundToOneDecimal(level);
				list.add(new Pair<Integer, Double>(day, roundNum));
				c.moveToNext();
			}
			c.close();
		}
		
		return list;
	}
	
	/**
	 * Return the entries in a time range desc by date milli
	 * @param db (SneezeDbHelper) The DB connection
	 * @param start (Calendar) The starting time
	 * @param end (Calendar) The end time
	 * @return (List<PollenEntry>) A range of entries
	 */
	public static List<PollenEntry> getEntriesBetween(SneezeDbHelper db, Calendar start, Calendar end) {
		List<PollenEntry> list = new ArrayList<PollenEntry>();	

		// start is inclusive and end is exclusive, with the newest entry first.
		Cursor c = db.queryRows("tbl_entry",
								"DATE_MILLI >="+ start.getTimeInMillis() +
								" AND "+
								"DATE_MILLI < "+ end.getTimeInMillis(), 
								"DATE_MILLI DESC", null); 

		c.moveToFirst();
		while (!c.isAfterLast()) {
			PollenEntry e = new PollenEntry();
			// Country and condition are not loaded here, unlike in getEntryById and
			// getLatestEntry.
			e.setId(c.getLong(c.getColumnIndex("ID")));
			e.setDescription(c.getString(c.getColumnIndex("LOCATION")));
			e.setLabel(c.getString(c.getColumnIndex("WEATHER_TEXT")));
			e.setWeatherCondition(c.getString(c.getColumnIndex("WEATHER_CONDITION")));
			e.setScore(c.getInt(c.getColumnIndex("SYMPTOM_SCORE")));	
			e.setTimestamp(c.getLong(c.getColumnIndex("DATE_MILLI")));
			e.setMedicationEffect(c.getInt(c.getColumnIndex("MEDICATION_EFFECITVENESS")));
			list.add(e);
			c.moveToNext();
		}
		c.close();
		
		return list;
	}
	
	/**
	 * Delete a single entry using ID as PK
	 * @param db (SneezeDbHelper) DB conn
	 * @param id (long) The PK param for the deletion
	 * @return If it was deleted (boolean)
	 */
	public static boolean deleteEntry(SneezeDbHelper db, long id) {
		boolean deleted = false;
		
		// The result is true whenever deleteRows returns, even when no row had this ID.
		db.deleteRows("tbl_entry", "ID=" + id);
		deleted = true;
		
		return deleted;
	}
	
	/**
	 * Delete the pollen data and the category links of one entry
	 * @param db (SneezeDbHelper) DB conn
	 * @param id (long) The ID of the entry whose details are deleted
	 */
	public static void deleteEntryDetails(SneezeDbHelper db, long id) {
		String[] args = { String.valueOf(id) };
		db.deleteRows("tbl_pollen_category_data", "ENTRY_ID=?", args);
		db.deleteRows("app_category_link", "LINK_TABLE_ID=? AND LINK_TABLE_NAME='TBL_ENTRY'", args);
	}
	
	/**
	 * Return all entries desc by date milli
	 * @param db (SneezeDbHelper) The DB connection
	 * @return (List<PollenEntry>) List of all entries
	 */
	public static List<PollenEntry> getAllEntries(SneezeDbHelper db) {
		List<PollenEntry> list = new ArrayList<PollenEntry>();	

		// As in getEntriesBetween, country and condition are not loaded.
		Cursor c = db.queryRows("tbl_entry", null, "DATE_MILLI DESC", null);
		c.moveToFirst();
		while (!c.isAfterLast()) {
			PollenEntry e = new PollenEntry();
			e.setId(c.getLong(c.getColumnIndex("ID")));
			e.setDescription(c.getString(c.getColumnIndex("LOCATION")));
			e.setLabel(c.getString(c.getColumnIndex("WEATHER_TEXT")));
			e.setWeatherCondition(c.getString(c.getColumnIndex("WEATHER_CONDITION")));
			e.setScore(c.getInt(c.getColumnIndex("SYMPTOM_SCORE")));	
			e.setTimestamp(c.getLong(c.getColumnIndex("DATE_MILLI")));
			e.setMedicationEffect(c.getInt(c.getColumnIndex("MEDICATION_EFFECITVENESS")));
			list.add(e);
			c.moveToNext();
		}
		c.close();
		
		return list;
	}
}
