/*
 * Sets up the statistics menu by putting a touch listener on each entry's layout, with the
 * listener chosen by StoreLinks.isLite(). The overview and symptoms entries get the same listener
 * in both builds. In the lite build the compare, medicaments, natural, pollen and weather entries
 * get rate-or-pro or pro listeners instead of the full ones. onCreate stores the shared
 * preferences that onResume reads in the lite build to adjust the rating views.
 */
package com.brasato.sneeze.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brasato.sneeze.BaseActivity;
import com.brasato.sneeze.Ids;
import com.brasato.sneeze.LayoutIds;
import com.brasato.sneeze.StoreLinks;

public class StatisticsMenu extends BaseActivity
{
    /**
     * Assigned at the end of onCreate; onResume reads it, and the activity lifecycle runs onResume
     * after onCreate.
     */
    SharedPreferences preferences;
    
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        this.setContentView(LayoutIds.statisticsMenu);

        initHeader(false, false);
        
        // Each listener is given the layout it is attached to.
        RelativeLayout layout = (RelativeLayout)this.findViewById(Ids.overviewLayout);
        OverviewMenuTouchListener overviewListener = new OverviewMenuTouchListener(this, layout);
        layout.setOnTouchListener(overviewListener);
        
        layout = (RelativeLayout)this.findViewById(Ids.symptomsLayout);
        SymptomsMenuTouchListener symptomListener = new SymptomsMenuTouchListener(this, layout);
        layout.setOnTouchListener(symptomListener);
        
        layout = (RelativeLayout)this.findViewById(Ids.compareLayout);
        // In the lite build, compare gets the rate-or-pro listener instead of the compare
        // listener.
        if (StoreLinks.isLite())
        {
            RateOrProTouchListener listener = new RateOrProTouchListener(this, layout);
            layout.setOnTouchListener(listener);
        }
        else
        {
            CompareMenuTouchListener listener = new CompareMenuTouchListener(this, layout);
            layout.setOnTouchListener(listener);
        }
        
        // A second isLite check decides the listeners for the remaining four entries: the full
        // listeners in the full build, the pro variants in the lite build.
        if (!StoreLinks.isLite())
        {
    	    layout = (RelativeLayout)this.findViewById(Ids.medicamentsLayout);
            MedicamentsMenuTouchListener medListener = new MedicamentsMenuTouchListener(this, layout);
            layout.setOnTouchListener(medListener);
    
    	    layout = (RelativeLayout)this.findViewById(Ids.naturalLayout);
            NaturalMenuTouchListener natureListener = new NaturalMenuTouchListener(this, layout);
            layout.setOnTouchListener(natureListener);
    
    	    layout = (RelativeLayout)this.findViewById(Ids.pollenLayout);
            PollenMenuTouchListener pollenListener = new PollenMenuTouchListener(this, layout);
            layout.setOnTouchListener(pollenListener);
    
    	    layout = (RelativeLayout)this.findViewById(Ids.weatherLayout);
            WeatherMenuTouchListener weatherListener = new WeatherMenuTouchListener(this, layout);
            layout.setOnTouchListener(weatherListener);
        }
        else
        {
    	    layout = (RelativeLayout)this.findViewById(Ids.medicamentsLayout);
            ProMenuTouchListener proListener = new ProMenuTouchListener(this, layout);
            layout.setOnTouchListener(proListener);
            
    	    layout = (RelativeLayout)this.findViewById(Ids.naturalLayout);
            ProNaturalMenuTouchListener proNaturalListener = new ProNaturalMenuTouchListener(this, layout);
            layout.setOnTouchListener(proNaturalListener);
    
    	    layout = (RelativeLayout)this.findViewById(Ids.pollenLayout);
            ProPollenMenuTouchListener proPollenListener = new ProPollenMenuTouchListener(this, layout);
            layout.setOnTouchListener(proPollenListener);
    
    	    layout = (RelativeLayout)this.findViewById(Ids.weatherLayout);
            ProWeatherMenuTouchListener proWeatherListener = new ProWeatherMenuTouchListener(this, layout);
            layout.setOnTouchListener(proWeatherListener);
        }
        
        // Uses the same preference file name, "sneeze_preference", that PollenStatistics reads.
        this.preferences = this.getSharedPreferences("sneeze_preference", Context.MODE_PRIVATE);
    }
    
    @Override
	public void onResume()
    {
    	super.onResume();
    	
    	// Runs on every resume, so the views update when the user comes back after rating or
    	// declining.
    	if (StoreLinks.isLite())
    	{
    		// Both flags default to false, so when neither has been stored nothing changes.
    		boolean ratedApp = this.preferences.getBoolean("prefs_rated_app", false);
    		boolean neverRateApp = this.preferences.getBoolean("prefs_never_rate_this_app", false);
    		if (ratedApp)
    		{
    			// lite rating should no longer issue
    			findViewById(Ids.rateAppLayout).setVisibility(View.GONE);
    		}
    		// Checked separately from ratedApp, so both changes can apply together; nothing in
    		// this class makes either view visible or hidden again afterwards.
    		if (neverRateApp)
    		{
    			ImageView neverRate = (ImageView)findViewById(Ids.neverRateImage);
    			neverRate.setVisibility(View.VISIBLE);
    		}
    	}
    }
}
