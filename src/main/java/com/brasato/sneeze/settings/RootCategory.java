/*
 * Shows the top level of one category group whose identifier arrives as the GROUP_IDENTIFIER
 * intent extra. On creation it opens a CategoryStore on sneeze.db and, if the group holds nothing
 * yet, seeds default roots from string resources. It then hands the store and group to a
 * CategoryRootLayout along with ChildCategory.class, and sets a title and footer for the three
 * known groups. The identifier is also saved to and restored from instance state. In the Lite
 * build the database is exported on every pause.
 */
package com.brasato.sneeze.settings;

import android.content.res.Configuration;
import android.os.Bundle;

import com.telmero.tools.CategoryStore;
import com.telmero.ui.CategoryRootLayout;
import com.brasato.sneeze.BaseActivity;
import com.brasato.sneeze.Ids;
import com.brasato.sneeze.LayoutIds;
import com.brasato.sneeze.StoreLinks;
import com.brasato.sneeze.Strings;
import com.brasato.sneeze.database.SneezeDbHelper;

public class RootCategory extends BaseActivity {

	/**
	 * Group such as CATEGORY_MEDICATION; it stays null until read from the extras and drives
	 * seeding, title and footer.
	 */
	private String groupIdentifier;

	@Override
	public void onConfigurationChanged(final Configuration p_newConfig) {
		super.onConfigurationChanged(p_newConfig);
	}


	/**
	 * Creation of activity.
	 */
	@Override
	public void onCreate(final Bundle p_bundle) {
		super.onCreate(p_bundle);

		// set main layout
		this.setContentView(LayoutIds.rootCategory);

		// set up header
		this.initHeader(false, false);

		// get extras from starting intent
		Bundle arguments = this.getIntent().getExtras();
		// getExtras returns null when the intent carries no extras, so the lookup is guarded.
		if (arguments != null) {
			this.groupIdentifier = arguments.getString("GROUP_IDENTIFIER");
		}

		// if there is no extra given, we abort
		if (this.groupIdentifier == null) {
			// With no group there is nothing to show: the activity finishes, the else branch is
			// skipped and no store is opened.
			this.finish();
		} else {
			// create data source
			CategoryStore store = new CategoryStore(this, "sneeze.db");

			// add default categories if the group is empty
			if (store.isGroupEmpty(this.groupIdentifier)) {
				// medication root level
				if (this.groupIdentifier.equals("CATEGORY_MEDICATION")) {
					// Each root's identifier is the group plus a 1-based suffix, e.g.
					// CATEGORY_MEDICATION_1 to CATEGORY_MEDICATION_4, filed under the group;
					// seeding only happens while the group is empty, so reopening adds no
					// duplicates.
					store.addRootInGroup(this.getResources().getString(Strings.medicationRoot1),  this.groupIdentifier +"_1", this.groupIdentifier);
					store.addRootInGroup(this.getResources().getString(Strings.medicationRoot2),  this.groupIdentifier +"_2", this.groupIdentifier);
					store.addRootInGroup(this.getResources().getString(Strings.medicationRoot3),  this.groupIdentifier +"_3", this.groupIdentifier);
					store.addRootInGroup(this.getResources().getString(Strings.medicationRoot4),  this.groupIdentifier +"_4", this.groupIdentifier);
				}

				// effects root level
				if (this.groupIdentifier.equals("CATEGORY_EFFECTS")) {
					// The effects group gets three roots, CATEGORY_EFFECTS_1 to
					// CATEGORY_EFFECTS_3.
					store.addRootInGroup(this.getResources().getString(Strings.effectsRoot1),  this.groupIdentifier +"_1", this.groupIdentifier);
					store.addRootInGroup(this.getResources().getString(Strings.effectsRoot2),  this.groupIdentifier +"_2", this.groupIdentifier);
					store.addRootInGroup(this.getResources().getString(Strings.effectsRoot3),  this.groupIdentifier +"_3", this.groupIdentifier);
				}

				// Natural root level

				if (this.groupIdentifier.equals("CATEGORY_NATURAL")) {
					// The natural group is seeded with the same three effects strings, under its
					// own identifiers CATEGORY_NATURAL_1 to CATEGORY_NATURAL_3.
					store.addRootInGroup(this.getResources().getString(Strings.effectsRoot1),  this.groupIdentifier +"_1", this.groupIdentifier);
					store.addRootInGroup(this.getResources().getString(Strings.effectsRoot2),  this.groupIdentifier +"_2", this.groupIdentifier);
					store.addRootInGroup(this.getResources().getString(Strings.effectsRoot3),  this.groupIdentifier +"_3", this.groupIdentifier);
				}
			}

			// set up category layout
			CategoryRootLayout container = (CategoryRootLayout) this.findViewById(Ids.categoryLayout);
			container.hideOptions();
			// ChildCategory, passed here, finishes at once unless it is started with a
			// CATEGORY_ROOT_IDENTIFIER extra.
			container.init(store, this.groupIdentifier, ChildCategory.class);

			// Title and footer are picked by comparing against the three known groups; any other
			// identifier leaves both unset here.
			if (this.groupIdentifier.equals("CATEGORY_MEDICATION")) {
				container.setTitle(this.getString(Strings.medicationTitle));
			}

			if (this.groupIdentifier.equals("CATEGORY_EFFECTS")) {
				container.setTitle(this.getString(Strings.effectsTitle));
			}

			if (this.groupIdentifier.equals("CATEGORY_NATURAL")) {
				container.setTitle(this.getString(Strings.naturalTitle));
			}

			if (this.groupIdentifier.equals("CATEGORY_MEDICATION")) {
				container.setFooter(this.getString(Strings.medicationFooter));
			}

			if (this.groupIdentifier.equals("CATEGORY_EFFECTS")) {
				container.setFooter(this.getString(Strings.effectsFooter));
			}

			if (this.groupIdentifier.equals("CATEGORY_NATURAL")) {
				container.setFooter(this.getString(Strings.naturalFooter));
			}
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
			// A new helper is created on each pause, and the export runs before super.onPause.
			SneezeDbHelper dbhelper = new SneezeDbHelper(this);
			dbhelper.exportDatabase("/Android/data/com.brasato.sneeze.lite/files/");
		}

		// call super.onPause
		super.onPause();
	}


	@Override
	protected void onRestoreInstanceState(final Bundle p_bundle) {
		super.onRestoreInstanceState(p_bundle);
		// onRestoreInstanceState runs after onCreate, so a restored value doesn't change what
		// onCreate built; it only feeds later saves. A missing key keeps the intent's value.
		if (p_bundle != null) {
			final String identifier = p_bundle.getString("groupIdentifier");
			if (identifier != null) {
				this.groupIdentifier = identifier;
			}
		}
	}


	@Override
	protected void onSaveInstanceState(final Bundle p_bundle) {
        super.onSaveInstanceState(p_bundle);
        // Nothing is saved while the identifier is null; the key must match the one read in
        // onRestoreInstanceState.
        if (this.groupIdentifier != null) {
        	p_bundle.putString("groupIdentifier", this.groupIdentifier);
        }
	}

}
