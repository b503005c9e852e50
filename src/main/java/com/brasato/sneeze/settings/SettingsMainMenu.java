package com.brasato.sneeze.settings;

import android.os.Bundle;
import android.widget.Button;

import com.brasato.sneeze.BaseActivity;
import com.brasato.sneeze.Ids;
import com.brasato.sneeze.LayoutIds;
import com.brasato.sneeze.StoreLinks;
import com.brasato.sneeze.database.SneezeDbHelper;

/**
 * Settings hub. Each button gets a touch listener for pressed-state feedback and a click listener
 * that opens its screen.
 */
public class SettingsMainMenu
extends BaseActivity
{

	/**
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(LayoutIds.settingsMainMenu);

		// set up header
		this.initHeader(false, false);

		// root categories
		Button button = (Button) this.findViewById(Ids.medicationButton);
		// The touch listeners return false, so the click listener still receives the tap.
		button.setOnTouchListener(new MedicationButtonTouchListener(this, button));
		// Opens RootCategory for the medication group.
		button.setOnClickListener(new RootCategoryClickListener(this));

		// natural categories
		button = (Button) this.findViewById(Ids.naturalButton);
		button.setOnTouchListener(new MenuButtonTouchFeedback(this, button));
		button.setOnClickListener(new NaturalCategoryClickListener(this));

		// effects categories
		button = (Button) this.findViewById(Ids.effectsButton);
		button.setOnTouchListener(new EffectsButtonTouchFeedback(this, button));
		button.setOnClickListener(new EffectsCategoryClickListener(this));

		// pollen settings
		button = (Button) this.findViewById(Ids.pollenSettingsButton);
		button.setOnTouchListener(new PollenSettingsButtonTouchFeedback(this, button));
		button.setOnClickListener(new PollenSettingsClickListener(this));

		// export
		button = (Button) this.findViewById(Ids.exportButton);
		button.setOnTouchListener(new ExportButtonTouchFeedback(this, button));
		button.setOnClickListener(new ExportClickListener(this));

		// help
		button = (Button) this.findViewById(Ids.helpButton);
		button.setOnTouchListener(new HelpButtonTouchListener(this, button));
		button.setOnClickListener(new HelpClickListener(this));

		// knowledge base
		button = (Button) this.findViewById(Ids.knowledgeBaseButton);
		button.setOnTouchListener(new KnowledgeBaseButtonTouchListener(this, button));
		button.setOnClickListener(new KnowledgeBaseClickListener(this));

		// about
		button = (Button) this.findViewById(Ids.aboutButton);
		button.setOnTouchListener(new AboutButtonTouchListener(this, button));
		button.setOnClickListener(new AboutClickListener(this));

		// settings
		button = (Button) this.findViewById(Ids.settingsButton);
		button.setOnTouchListener(new SettingsButtonTouchListener(this, button));
		// This entry starts SettingsGeneral with a plain intent, while export, help, knowledge
		// base and about go through launchActivity.
		button.setOnClickListener(new SettingsGeneralClickListener(this));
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
