package com.brasato.sneeze.marketing;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasato.sneeze.BaseActivity;
import com.brasato.sneeze.ColorRes;
import com.brasato.sneeze.Drawables;
import com.brasato.sneeze.Ids;
import com.brasato.sneeze.LayoutIds;
import com.brasato.sneeze.Strings;
import com.brasato.sneeze.category.PollenCategoryDao;
import com.brasato.sneeze.database.SneezeDbHelper;
import com.brasato.sneeze.database.PollenCount;
import com.brasato.sneeze.database.PollenInfo;
import com.brasato.sneeze.database.PollenType;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * This screen shows the details of a selected 
 * pollen or allergy in the pollen list.
 * On top of the activity in a line the buttons
 * for all the displayed details are listed.
 * Clicking the button leads to the selected detail
 * of the selected item.
 */
public class KnowledgeDetail extends BaseActivity 
{
    /**
     * Tab buttons in the same order as the entry list, filled in onCreate; resetButtons walks this
     * list.
     */
    List buttons = new ArrayList();

	/**
	 * Gives all entry buttons the unselected background.
	 */
	static void resetButtons(KnowledgeDetail detail)
	{
		// Only the background is reset; the clickable and focusable states set in onCreate stay as
		// they were.
		for(int i = 0; i < detail.buttons.size(); i++)
		{
			((Button)detail.buttons.get(i)).setBackgroundDrawable(detail.getResources().getDrawable(Drawables.tab_button));
		}
	}

	/**
	 * Package-level route to the private showEntry; it changes the shown details but not the tab
	 * states.
	 */
	static void openEntry(KnowledgeDetail detail, List list, int entryid)
	{
		detail.showEntry(list, entryid);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.knowledge_detail);

		initHeader(false, false);
		
		// Without extras, nothing is shown and no tab bar is built.
		Bundle extras = getIntent().getExtras(); 
		if(extras != null)
		{
			// Position of the entry to show; getInt returns 0 when the key is absent, so the first
			// entry is shown in that case.
			int id = extras.getInt("id");
			// The list must have been put in as a Serializable; its order defines both the tab
			// order and what id points to.
			List<PollenInfo> list = (List<PollenInfo>)extras.getSerializable("list");
			showEntry(list, id);

			LinearLayout buttonLayout = (LinearLayout)findViewById(Ids.button_bar);
	        buttonLayout.removeAllViews();

	        Button button = null;
	        int i = 0;
	        for (PollenInfo pollenInfo : list)
			{
                button = new Button( this);
                buttons.add(button);
				button.setText(pollenInfo.getName());
				button.setTextSize(9);
				button.setTextColor(getResources().getColor(ColorRes.tab_text));
                button.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
				
				// getIdentifier returns 0 when no drawable named leaf_<advice> exists, so such
				// entries get a tab without an image.
				int leaf = getResources().getIdentifier("leaf_" + pollenInfo.getAdvice(), "drawable", getPackageName());
				if(leaf > 0)
				{
                    button.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(leaf), null, null);
				}
				button.setGravity(Gravity.CENTER);

				//Disable if it is the current element, otherwise enable
                if(i == id)
				{
                    button.setFocusable(true);
                    button.setClickable(false);
                    button.setBackgroundDrawable(getResources().getDrawable(Drawables.tab_button_selected));
				}
				else
				{
                    button.setFocusable(false);
                    button.setClickable(true);
                    button.setBackgroundDrawable(getResources().getDrawable(Drawables.tab_button));
				}
				//Common code
				button.setId(i);
                button.setPadding(5, 10, 5, 10);
                button.setWidth(100);
                button.setMinimumWidth(100);
                // The listener receives the whole list and this button, whose view id is set to
                // its list position i.
                button.setOnClickListener(new KnowledgeDetailButtonListener(this, list, button));
				
                buttonLayout.addView(button);

				//add a separation line
				if(i < list.size() - 1)
				{
			        // Separators go only between tabs: with 3 entries, lines follow tabs 0 and 1
			        // but not tab 2, which gives 2 lines.
			        View line = new View(this);
			        // Looks up an id resource named line_<i>; if none exists, getIdentifier
			        // returns 0 and the view gets that id.
			        line.setId(getResources().getIdentifier("line_" + i, "id", getPackageName()));
			        line.setLayoutParams(new ViewGroup.LayoutParams(2, ViewGroup.LayoutParams.FILL_PARENT));
			        line.setBackgroundColor(Color.parseColor("#888888"));
			        line.setPadding(2, 2, 2, 2);
                    buttonLayout.addView(line);
				}
				
				i++;
			}			
		}
	}

	/**
	 * Fills the detail views for the entry at entryid, which must be a valid index into list.
	 * Views that get no new value keep their old content: if no tree_<advice> drawable exists, the
	 * icon of an entry shown earlier stays visible.
	 */
	private void showEntry(List list, int entryid)
	{
		PollenInfo pollenInfo = (PollenInfo)list.get(entryid);
		ImageView icon = (ImageView)findViewById(Ids.detail_icon);
		int treeId = getResources().getIdentifier("tree_" + pollenInfo.getAdvice(), "drawable", getPackageName());
		if(treeId > 0)
		{
	        icon.setImageDrawable(getResources().getDrawable(treeId));
		}
		
		TextView name = (TextView)findViewById(Ids.detail_name);
	    name.setText(pollenInfo.getName());

	    TextView copy = (TextView)findViewById(Ids.detail_copyright);
	    // The anchor's target comes from getSummary and its visible text from getLink;
	    // LinkMovementMethod makes the link clickable inside the TextView.
	    String link = "\u00A9 <a href=\"" + pollenInfo.getSummary() + "\">" + pollenInfo.getLink() + "</a>";
		copy.setMovementMethod(LinkMovementMethod.getInstance());
	    copy.setText(Html.fromHtml(link));
	    
	    TextView description = (TextView)findViewById(Ids.detail_description);
	    description.setText(pollenInfo.getDescription());
	    
	    TextView symptoms = (TextView)findViewById(Ids.detail_symptoms);
	    symptoms.setText(pollenInfo.getSymptoms());
	    
	    TextView region = (TextView)findViewById(Ids.detail_region);
	    region.setText(pollenInfo.getRegion());
	    
	    PollenType type = pollenInfo.getPollenType();
	    
	    SharedPreferences preferences = this.getSharedPreferences("sneeze_preference", MODE_PRIVATE);
		// Country code for the season lookup; DE when the preference has never been set.
		String countryKey = preferences.getString("pref_pollen_calendar_country", "DE");
	    List<PollenCount> pollens = null;
	    StringBuilder seasonMonths = new StringBuilder();

		SneezeDbHelper dbHelper = new SneezeDbHelper(this);
		// The database is open only for this query; the returned list is used after close.
		dbHelper.open();
	    pollens = PollenCategoryDao.getPollensByType(this, dbHelper, countryKey, type.getLabel());
		dbHelper.close();
		for(PollenCount pollenCount : pollens)
		{
			// Each count above zero adds its month. getValue serves as a zero-based index into
			// getMonths, so 0 is January; in an English locale, counts at values 3 and 4 build ",
			// April, May".
			if(pollenCount.getCount() > 0)
			{
				seasonMonths.append(", ");
				DateFormatSymbols formater = new DateFormatSymbols(Locale.getDefault());
		    	String month = formater.getMonths()[pollenCount.getValue()];
		    	seasonMonths.append(month);
			}
		}
		//Remove the first ", " characters
		TextView showSeason = (TextView)findViewById(Ids.detail_region);

		String seasonText = "";
		// Every month added starts with the two characters ", ", so a length above 2 means at
		// least one month, and ", April, May" becomes "April, May". If no month was added, the
		// no_season string is shown instead.
		if(seasonMonths.length() > 2)
		{
			seasonText = seasonMonths.substring(2);
		}
		else
		{
			seasonText = getString(Strings.no_season);
		}
		showSeason.setText(seasonText);
	}
}
