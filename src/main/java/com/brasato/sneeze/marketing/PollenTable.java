/*
 * Pollen calendar drawn in four tables. A header table holds the title cell, and a month table
 * holds twelve short month names. For each pollen type of the saved country except OTHERS, a name
 * cell goes into the name table and a row of twelve coloured cells into the value table. Each
 * cell's image comes from one database query per type and month, run on a helper that stays open
 * until the last row is built.
 */
package com.brasato.sneeze.marketing;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.brasato.sneeze.BaseActivity;
import com.brasato.sneeze.DimenIds;
import com.brasato.sneeze.Ids;
import com.brasato.sneeze.LayoutIds;
import com.brasato.sneeze.Strings;
import com.brasato.sneeze.category.PollenCategoryDao;
import com.brasato.sneeze.database.SneezeDbHelper;
import com.brasato.sneeze.database.PollenCount;
import com.brasato.sneeze.database.PollenType;

import java.text.DateFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * Shows the pollen calendar as a table with one row per
 * pollen type and one column per month.
 */
public class PollenTable  extends BaseActivity 
{
	/**
	 * Builds a one-line, centred, bold header cell at the value-column width; callers widen it
	 * where needed, as the title cell does with the row-header width.
	 */
	private TextView createCell()
	{
		TextView newCell = new TextView(this);
		newCell.setTextColor(Color.parseColor("#CE3100"));
		newCell.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
		newCell.setShadowLayer(1, 1, 1, Color.BLACK);
		newCell.setGravity(Gravity.CENTER);
		newCell.setTextSize(13);
	   	newCell.setWidth(VALUE_CELL_WIDTH);
		newCell.setLines(1);
		return newCell;
	}
	
	/**
	 * These widths go to setWidth, so they are in pixels; the row header (140) is twice a value
	 * column (70).
	 */
	private static int VALUE_CELL_WIDTH = 70; 
	private static int ROW_HEADER_CELL_WIDTH = 140; 

	@Override 
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
        setContentView(LayoutIds.pollen_table);
        
        initHeader(false, false);
        
        // Weight 1 makes the header cells share spare row width equally.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        layoutParams.weight = 1.f;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        
        TableRow calendarTitle = null;
		
		TableLayout calendarHeader = (TableLayout)findViewById(Ids.calendar_header);
		// Each table is emptied before it is filled, so views already in the layout are replaced.
		calendarHeader.removeAllViews();
		calendarHeader.setGravity(Gravity.CENTER_HORIZONTAL);
		calendarTitle = new TableRow(this);
		TextView titleCell = createCell();
		titleCell.setText(Strings.table_title);
        titleCell.setWidth(ROW_HEADER_CELL_WIDTH);
		calendarTitle.addView(titleCell, layoutParams);
		calendarHeader.addView(calendarTitle);
		
		TableLayout tableMonth = (TableLayout)findViewById(Ids.month_table);
		tableMonth.removeAllViews();
		tableMonth.setGravity(Gravity.CENTER_HORIZONTAL);
		calendarTitle = new TableRow(this);
		
		// Column i shows the locale's short name of zero-based month i (0 is January), the same
		// index used as MONTH in the value query below.
		for(int i=0; i<12; ++i)
		{
			TextView newCell = createCell();
	        DateFormatSymbols formater = new DateFormatSymbols(Locale.getDefault());
	    	String month = formater.getShortMonths()[i];
			
			newCell.setText(month);
			calendarTitle.addView(newCell, layoutParams);
		}
		tableMonth.addView(calendarTitle);

		TableLayout tableGroupNames = (TableLayout)findViewById(Ids.group_name_table);
		tableGroupNames.removeAllViews();
		TableLayout tableValues = (TableLayout)findViewById(Ids.value_table);
		tableValues.removeAllViews();
		tableValues.setGravity(Gravity.CENTER_VERTICAL);
		LayoutParams valueParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		valueParams.setMargins(0, 0, 0, 0);
		valueParams.weight = 1.f;
		
		LayoutParams nameParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		nameParams.setMargins(1, 1, 1, 1);
		nameParams.weight = 1.f;

		SharedPreferences preferences = this.getSharedPreferences("sneeze_preference", MODE_PRIVATE);
		String countryKey = preferences.getString("pref_pollen_calendar_country", "DE");
		List<PollenCount> pollens = null;
		SneezeDbHelper dbHelper = new SneezeDbHelper(getBaseContext());
		dbHelper.open();
		// The helper stays open for every per-month query below and is closed only after the last
		// row.
		pollens = PollenCategoryDao.getPollensByCountry(getBaseContext(), dbHelper, countryKey);
		for(int i = 0; i < pollens.size(); i++)
		{
			PollenCount pollen = pollens.get(i);
			PollenType type = pollen.getPollenType();
			// OTHERS gets neither a name cell nor a value row, so the name table and the value
			// table keep the same number of rows.
			if(type.equals(PollenType.OTHERS))
			{
				//Ignore it
				continue;
			}
			String nameText = pollen.getName();

	        TextView nameCell = new TextView(this);
	        nameCell.setGravity(Gravity.CENTER);
	        nameCell.setWidth(ROW_HEADER_CELL_WIDTH);
	        // Height 40 matches the value cells, so each name in the separate name table lines up
	        // with its row in the value table.
	        nameCell.setHeight(40);
	        // getDimension already returns pixels, so the size is applied as PX to avoid scaling
	        // it a second time.
	        nameCell.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DimenIds.table_text_size));
	        nameCell.setTextColor(Color.BLACK);
	        nameCell.setBackgroundDrawable(getResources().getDrawable(getResources().getIdentifier("box_empty", "drawable", getPackageName())));
	        nameCell.setText(nameText);
	        
	        tableGroupNames.addView(nameCell, nameParams);
	        
			TableRow calendarRow = new TableRow(this);
			// Twelve cells per row with one query each, so a table of 8 pollen types runs 96
			// queries.
			for(int j=0; j<12; ++j)
			{
				// Read the value of this pollen type for month j
				Context baseContext = getBaseContext();
				String pollenType = type.getLabel();
				PollenCount pollenCount = new PollenCount();
				// Selects rows for the uppercased country, this type, ENABLED=1 and MONTH=j; only
				// the first result is read.
				Cursor cursor = dbHelper.queryRows("tbl_pollen_category",
						new StringBuilder("country='").append(countryKey.toUpperCase()).append("' AND POLLEN_TYPE='")
						.append(pollenType).append("' AND ENABLED=1 AND MONTH=").append(j).toString(), null, "1");
				cursor.moveToFirst();
				// When no row matches, pollenCount keeps the state of a newly constructed
				// PollenCount.
				if(!cursor.isAfterLast())
				{
					String nameResource = cursor.getString(cursor.getColumnIndex("NAME_RESOURCE"));
					// The row stores the name of a string resource, which is resolved here to the
					// localized pollen name.
					int nameId = baseContext.getResources().getIdentifier(nameResource, "string", baseContext.getPackageName());
					pollenCount.setName(baseContext.getResources().getString(nameId));
					pollenCount.setId(cursor.getLong(cursor.getColumnIndex("ID")));
					pollenCount.setCountry(cursor.getString(cursor.getColumnIndex("COUNTRY")));
					pollenCount.setCount(cursor.getInt(cursor.getColumnIndex("VALUE")));
					pollenCount.setPollenType(cursor.getString(cursor.getColumnIndex("POLLEN_TYPE")));
				}
				cursor.close();

				int value = pollenCount.getCount();
				TextView showValue = new TextView(this);
				showValue.setWidth(VALUE_CELL_WIDTH);
				showValue.setHeight(40);
	        	// The count picks the cell image by name: a value of 3 selects box_pollen_3, so a
	        	// drawable must exist for every value the table holds.
	        	Drawable drawable = getResources().getDrawable(getResources().getIdentifier("box_pollen_" + value, "drawable", getPackageName()));
				showValue.setBackgroundDrawable(drawable);
				calendarRow.addView(showValue, valueParams);
			}
			tableValues.addView(calendarRow);		
		}
		dbHelper.close();
	}
}
