/*
 * Builds the list of pollen types for the saved country that have text resources. Each type
 * returned by PollenCategoryDao becomes a PollenInfo whose fields are filled from string resources
 * named after the type's lowercased label. Only entries that end up with an advice value are kept,
 * and they are shown through KnowledgeOverviewAdapter. The item listener gets the same kept list,
 * so a clicked position maps to the same entry.
 */
package com.brasato.sneeze.marketing;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;

import com.brasato.sneeze.BaseActivity;
import com.brasato.sneeze.Ids;
import com.brasato.sneeze.LayoutIds;
import com.brasato.sneeze.category.PollenCategoryDao;
import com.brasato.sneeze.database.SneezeDbHelper;
import com.brasato.sneeze.database.PollenCount;
import com.brasato.sneeze.database.PollenInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the pollen types of the selected country
 * for which a description is available.
 */
public class KnowledgeDetailOverview extends BaseActivity 
{
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.knowledge_detail_overview);

		initHeader(false, false);

		List<PollenInfo> showEntries = new ArrayList<PollenInfo>();

		SharedPreferences preferences = this.getSharedPreferences("sneeze_preference", MODE_PRIVATE);
		// Same preference key and DE default as the pollen table and detail screens, so all three
		// show the same country.
		String country = preferences.getString("pref_pollen_calendar_country", "DE");
		SneezeDbHelper dbHelper = new SneezeDbHelper(this);
		dbHelper.open();
		List<PollenCount> pollens = PollenCategoryDao.getPollensByCountry(this, dbHelper, country);
		dbHelper.close();
		
		//Generate the entries
		for(PollenCount pollenCount : pollens)
		{
			PollenInfo menuEntry = new PollenInfo();
			menuEntry.setName(pollenCount.getName());
			// The lowercased type label forms the category_pollen_<label>_... resource names below
			// and becomes the entry's advice, which KnowledgeDetail uses to build its
			// leaf_<advice> and tree_<advice> drawable names.
			String pollenName = pollenCount.getPollenType().getLabel().toLowerCase();
			//If there is a description available... then add it
			int descriptionID = getResources().getIdentifier("category_pollen_" + pollenName + "_description".toLowerCase(), "string", getPackageName());
			// getIdentifier returns 0 for a missing resource, so a value above 0 means the string
			// exists.
			if(descriptionID >0 )
			{
				menuEntry.setDescription(getResources().getString(descriptionID));
				int crossAllergyID = getResources().getIdentifier("category_pollen_" + pollenName + "_cross".toLowerCase(), "string", getPackageName());
				if(crossAllergyID > 0)
				{
                    menuEntry.setSymptoms(getResources().getString(crossAllergyID));
					// Advice is assigned only here, when both the description and the
					// cross-allergy string exist.
					menuEntry.setAdvice(pollenName);
				}
				//Copyright
				int copyrightID = getResources().getIdentifier("category_pollen_" + pollenName + "_copyright".toLowerCase(), "string", getPackageName());
				if(copyrightID > 0)
				{
                    menuEntry.setSummary(getResources().getString(copyrightID));
				}
				//Copyright owner
				int copyrightOwnerID = getResources().getIdentifier("category_pollen_" + pollenName + "_copyright_owner".toLowerCase(), "string", getPackageName());
				if(copyrightOwnerID > 0)
				{
                    menuEntry.setLink(getResources().getString(copyrightOwnerID));
				}
			}
			else
			{
				menuEntry.setDescription("NO DESCRIPTION DEFINED");
			}
			//Pollen type of the entry
			menuEntry.setPollenType(pollenCount.getPollenType());
			
			// Only add if a description is available
			if(menuEntry.getAdvice() != null)
			{
				// The filter depends on advice, so an entry with a description but no cross string
				// is left out.
				showEntries.add(menuEntry);
			}
		}
		
		
		ListView overviewList = (ListView)findViewById(Ids.overview_list); 

		// With no entries, the list view gets no adapter and no click listener.
		if(showEntries.size() > 0)
		{
			KnowledgeOverviewAdapter overviewAdapter = new KnowledgeOverviewAdapter(this, getBaseContext());

			for(PollenInfo overviewEntry: showEntries)
			{
				// Every kept entry already has advice, so all of them pass this check and adapter
				// positions match the indexes of showEntries.
				if(overviewEntry.getAdvice() != null)
				{
	    			overviewAdapter.addItem(overviewEntry);
				}
			}			
			overviewList.setAdapter(overviewAdapter);
	        overviewList.setOnItemClickListener(new KnowledgeDetailOverviewItemListener(this, showEntries));
		}
	}
}
