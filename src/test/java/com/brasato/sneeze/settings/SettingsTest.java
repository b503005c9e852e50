package com.brasato.sneeze.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.brasato.sneeze.BootStrap;
import com.brasato.sneeze.Device;
import com.brasato.sneeze.Ids;
import com.brasato.sneeze.StoreLinks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void menu() {
		StoreLinks.setLite(false);
		Activity home = Device.start(BootStrap.class);
		ViewGroup items = (ViewGroup) home.findViewById(Ids.titleBar).findViewById(com.telmero.R.id.actionItems);
		items.getChildAt(0).performClick();
		Activity menu = Device.next();
		assertEquals(SettingsMainMenu.class, menu.getClass());
		int[] buttons = {Ids.medicationButton, Ids.naturalButton, Ids.effectsButton, Ids.pollenSettingsButton, Ids.exportButton, Ids.helpButton, Ids.knowledgeBaseButton, Ids.aboutButton, Ids.settingsButton};
		for (int id : buttons) {
			menu.findViewById(id).performClick();
			Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			System.out.println(intent.getComponent().getClassName() + " " + intent.getStringExtra("GROUP_IDENTIFIER"));
		}
	}
}
