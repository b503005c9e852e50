package com.brasato.sneeze.settings;

import android.os.Bundle;

import com.brasato.sneeze.BaseActivity;
import com.brasato.sneeze.LayoutIds;
import com.brasato.sneeze.StoreLinks;
import com.brasato.sneeze.database.SneezeDbHelper;

/**
 * Pollen settings screen; it only sets its layout and header.
 */
public class PollenSettings extends BaseActivity {

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(final Bundle p_bundle) {
        super.onCreate(p_bundle);
        this.setContentView(LayoutIds.pollenSettings);

		// set up header
		this.initHeader(false, true);

    }


	/**
	 * This method is called when another activity overlaps this one.
	 * This can for example happen on incoming call or when call button
	 * is pressed. Thus we also export the database here.
	 */
	@Override
	protected void onPause()
	{
		// for Sneeze Lite we make a database export
		if (StoreLinks.isLite()) {
			// Lite builds export the database on every pause, before the superclass pause handling
			// runs.
			SneezeDbHelper dbhelper = new SneezeDbHelper(this);
			dbhelper.exportDatabase("/Android/data/com.brasato.sneeze.lite/files/");
		}

		// call super.onPause
		super.onPause();
	}

}
