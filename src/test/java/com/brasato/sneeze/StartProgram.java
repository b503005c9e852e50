/*
 * Launches the full and lite builds from their launchers, prints the texts of the screen each
 * opens, saves a PNG of it and checks that the screen is StartActivity with no entry yet and a
 * visible pollen forecast. Both tests go through show(), which sets a fixed device location before
 * starting; the lite test runs under the lite StartApplication and also expects the "Lite Version"
 * toast.
 */
package com.brasato.sneeze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.brasato.sneeze.lite.StartApplication;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts each build from its launcher as a device does, prints the texts of the screen it opens
 * and writes a PNG of it (the README's start commands run these).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DeviceGeocoder.class)
public class StartProgram {

	@Test
	public void full() throws Exception {
		// The full test clears the lite flag itself; the lite test calls nothing here and relies
		// on its StartApplication config.
		StoreLinks.setLite(false);
		Activity home = show(BootStrap.class, "full");
		assertTrue(home.findViewById(Ids.addEntryButton).isShown());
	}

	@Test
	@Config(application = StartApplication.class)
	public void lite() throws Exception {
		Activity home = show(com.brasato.sneeze.lite.BootStrap.class, "lite");
		assertTrue(ShadowToast.showedToast("Lite Version"));
		assertTrue(home.findViewById(Ids.addEntryButton).isShown());
	}

	private static Activity show(Class<? extends Activity> launcher, String build) throws Exception {
		// The location is set before the launcher starts, so the opened screen already sees it.
		Device.locate("Unter den Linden 1, 10117 Berlin", "Germany", 52.517, 13.389);
		Activity home = Device.start(launcher);
		List<String> texts = Device.texts(home);
		System.out.println("== " + build + " build: " + home.getClass().getName());
		for (String text : texts) {
			System.out.println(text);
		}
		// The path is relative to the working directory and named after the build, so each run
		// overwrites the previous PNG.
		File png = new File("target/start-" + build + ".png");
		Device.screenshot(home, png);
		System.out.println("screenshot: " + png.getAbsolutePath());

		assertEquals(StartActivity.class, home.getClass());
		// The database starts empty in each test, so the last-entry text must end with the
		// no-entry string.
		assertTrue(((TextView) home.findViewById(Ids.lastEntryText)).getText().toString().endsWith(home.getString(Strings.noEntry)));
		TextView pollen = (TextView) home.findViewById(Ids.pollenForecastText);
		assertEquals(View.VISIBLE, pollen.getVisibility());
		return home;
	}
}
