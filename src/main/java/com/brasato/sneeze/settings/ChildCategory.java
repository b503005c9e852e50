package com.brasato.sneeze.settings;

import android.os.Bundle;

import com.telmero.tools.CategoryStore;
import com.telmero.ui.CategoryCheckboxLayout;
import com.brasato.sneeze.BaseActivity;
import com.brasato.sneeze.Ids;
import com.brasato.sneeze.LayoutIds;
import com.brasato.sneeze.StoreLinks;
import com.brasato.sneeze.database.SneezeDbHelper;

/**
 * Shows the child categories under one root category, named by the "CATEGORY_ROOT_IDENTIFIER"
 * intent extra.
 */
public class ChildCategory extends BaseActivity {

	/**
	 * Stays null until it is set from the intent or from restored state; onCreate finishes the
	 * activity while it is null.
	 */
	private String categoryIdentifier;

	/**
	 * Creation of activity.
	 */
	@Override
	public void onCreate(final Bundle p_bundle) {
		super.onCreate(p_bundle);

		// set main layout
		this.setContentView(LayoutIds.childCategory);

		// set up header
		this.initHeader(false, false);

		// get extras from starting intent
		Bundle arguments = this.getIntent().getExtras();
		if (arguments != null) {
			this.categoryIdentifier = arguments.getString("CATEGORY_ROOT_IDENTIFIER");
		}

		// if there is no extra given, we abort
		if (this.categoryIdentifier == null) {
			// Without a root identifier there is nothing to show, so the activity closes before
			// any layout is wired.
			this.finish();
		} else {
			// create data source
			final CategoryStore store = new CategoryStore(this, "sneeze.db");

			// set up category layout
			CategoryCheckboxLayout container = (CategoryCheckboxLayout) this.findViewById(Ids.categoryLayout);
			container.setShowDetails(Boolean.valueOf(true));
			container.enableMore();
			container.markChanged();
			container.showSection(store, this.categoryIdentifier);
		}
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
			SneezeDbHelper dbhelper = new SneezeDbHelper(this);
			dbhelper.exportDatabase("/Android/data/com.brasato.sneeze.lite/files/");
		}

		// call super.onPause
		super.onPause();
	}


	@Override
	protected void onRestoreInstanceState(final Bundle p_bundle) {
		super.onRestoreInstanceState(p_bundle);
		if (p_bundle != null) {
			// This key must match the one written in onSaveInstanceState.
			final String identifier = p_bundle.getString("cc_identifier");
			if (identifier != null) {
				this.categoryIdentifier = identifier;
			}
		}
	}


	@Override
	protected void onSaveInstanceState(final Bundle p_bundle) {
        super.onSaveInstanceState(p_bundle);
        // Only a non-null identifier is saved, so a restore keeps the current value when nothing
        // was stored.
        if (this.categoryIdentifier != null) {
        	p_bundle.putString("cc_identifier", this.categoryIdentifier);
        }
	}

}
