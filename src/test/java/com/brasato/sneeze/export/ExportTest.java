package com.brasato.sneeze.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupManager;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.CheckBox;

import com.brasato.sneeze.BootStrap;
import com.brasato.sneeze.Device;
import com.brasato.sneeze.Ids;
import com.brasato.sneeze.StartActivity;
import com.brasato.sneeze.StoreLinks;
import com.brasato.sneeze.database.PollenCalendarSeeder;
import com.brasato.sneeze.database.PollenEntry;
import com.brasato.sneeze.database.SneezeDbHelper;
import com.brasato.sneeze.database.WeatherEntryStore;
import com.brasato.sneeze.lite.StartApplication;
import com.telmero.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.BackupDataEntity;
import org.robolectric.shadows.BackupDataInputBuilder;
import org.robolectric.shadows.BackupDataOutputFactory;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBackupManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 7: the export screen (from the home screen's settings item and the settings menu) and the
 * backup parts.
 */
@RunWith(RobolectricTestRunner.class)
public class ExportTest {

	/** Job 1 and 5: the count button shows the number of diary entries; the CSV share button stays hidden. */
	@Test
	public void recordCountAndHiddenShareButton() {
		StartActivity home = fullHome();
		entry(1);
		entry(2);
		ExportOverview export = export(home);
		export.findViewById(Ids.record_count_button).performClick();
		assertEquals("Diary entries: 2", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, export.findViewById(Ids.share_button).getVisibility());
		assertFalse(Device.texts(export).contains("Share as CSV"));
	}

	/**
	 * Job 2: with entries the warning asks first; cancel copies nothing; continue copies sneeze.db to
	 * hayfeverDiary/ and seeds a missing pollen calendar behind a progress dialog.
	 */
	@Test
	public void exportAsksFirstThenCopiesAndChecksThePollenCalendar() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		StartActivity home = fullHome();
		entry(1);
		ExportOverview export = export(home);
		File copy = new File(Environment.getExternalStorageDirectory(), "hayfeverDiary/sneeze.db");

		export.findViewById(Ids.export_button).performClick();
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(copy.exists());

		// The calendar of the chosen country is not in the database yet.
		export.getSharedPreferences("sneeze_preference", 0).edit().putString("pref_pollen_calendar_country", "UK").commit();
		assertEquals(0, ShadowToast.shownToastCount());
		export.findViewById(Ids.export_button).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Export complete", ShadowToast.getTextOfLatestToast());
		SQLiteDatabase copied = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		assertEquals(1, DatabaseUtils.queryNumEntries(copied, "tbl_entry"));
		copied.close();
		assertNotNull(export.progressDialog);
		for (int i = 0; i < 400 && export.progressDialog.isShowing(); i++) {
			Thread.sleep(25);
			ShadowLooper.idleMainLooper();
		}
		assertFalse(export.progressDialog.isShowing());
		assertFalse(PollenCalendarSeeder.isSeedingNeeded(export));
	}

	/** Job 2: without entries the export runs at once; without a mounted card the failure toast shows. */
	@Test
	public void withoutEntriesExportsAtOnceAndReportsAFailedCopy() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		ExportOverview export = export(fullHome());
		export.findViewById(Ids.export_button).performClick();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Export failed: hayfeverDiary/sneeze.db", ShadowToast.getTextOfLatestToast());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		export.findViewById(Ids.export_button).performClick();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Export complete", ShadowToast.getTextOfLatestToast());
		assertTrue(new File(Environment.getExternalStorageDirectory(), "hayfeverDiary/sneeze.db").isFile());
	}

	/**
	 * Job 3: the ticked box is stored (the backup when leaving the home screen is
	 * HomeScreenTest.backTwiceBacksUpAsksForARatingAndCloses).
	 */
	@Test
	public void autoBackupBoxIsStored() {
		ExportOverview export = export(fullHome());
		CheckBox box = (CheckBox) export.findViewById(Ids.auto_backup_checkbox);
		assertFalse(box.isChecked());
		box.performClick();
		assertTrue(box.isChecked());
		assertTrue(prefs().getBoolean("pref_enable_auto_backup", false));
	}

	/**
	 * Job 3: a lite save tells the platform's backup manager when auto backup is on (the lite box
	 * refuses it, so here it comes as restored by the backup agent).
	 */
	@Test
	@Config(application = StartApplication.class)
	public void liteSaveWithAutoBackupTellsTheBackupManager() throws Exception {
		prefs().edit().putBoolean("pref_enable_auto_backup", true).commit();
		Device.locate("Unter den Linden 1, 10117 Berlin", "Germany", 52.517, 13.389);
		StartActivity home = (StartActivity) Device.start(com.brasato.sneeze.lite.BootStrap.class);
		ShadowBackupManager backup = Shadow.extract(new BackupManager(home));
		assertFalse(backup.isDataChanged());
		home.findViewById(Ids.addEntryButton).performClick();
		Activity form = Device.next();
		form.findViewById(Ids.save_button).performClick();
		for (int i = 0; i < 200 && !form.isFinishing(); i++) {
			Thread.sleep(25);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(form.isFinishing());
		assertTrue(backup.isDataChanged());
	}

	/** Jobs 2 and 3: the unflagged lite build refuses the export and the auto backup box. */
	@Test
	@Config(application = StartApplication.class)
	public void liteRefusesExportAndAutoBackup() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Device.locate("Unter den Linden 1, 10117 Berlin", "Germany", 52.517, 13.389);
		ExportOverview export = export((StartActivity) Device.start(com.brasato.sneeze.lite.BootStrap.class));
		export.findViewById(Ids.export_button).performClick();
		assertEquals("This feature is only available in the full version.", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "hayfeverDiary/sneeze.db").exists());

		CheckBox box = (CheckBox) export.findViewById(Ids.auto_backup_checkbox);
		box.performClick();
		assertFalse(box.isChecked());
		assertFalse(prefs().contains("pref_enable_auto_backup"));
	}

	/**
	 * Job 4: the manifest's backup agent restores the preference file and the database under
	 * SneezeDbHelper.dbLock, and backs up under it. Under Robolectric the platform's native file
	 * writer of FileBackupHelperBase does nothing, so only the routing of each entity to its file
	 * (whose folder the helper creates) can be seen, not the bytes.
	 */
	@Test
	public void backupAgentWorksUnderTheDbLock() throws Exception {
		assertEquals(BackupAgent.class.getName(), Device.app().getApplicationInfo().backupAgentName);
		final BackupAgent agent = Robolectric.buildBackupAgent(BackupAgent.class).create().get();
		final File prefsDir = new File(agent.getDataDir(), "shared_prefs");
		final File dbDir = agent.getDatabasePath("sneeze.db").getParentFile();
		delete(prefsDir);
		delete(dbDir);
		final BackupDataInput data = BackupDataInputBuilder.newBuilder()
				.addEntity(BackupDataEntity.create("BACKUP_PREF_KEY:sneeze_preference", new byte[] {1}))
				.addEntity(BackupDataEntity.create("sneeze.db:../databases/sneeze.db", new byte[] {1})).build();
		final File state = new File(agent.getCacheDir(), "state");
		underLock(new ThrowingRunnable() {
			public void run() throws Exception {
				agent.onRestore(data, 1, ParcelFileDescriptor.open(state, ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_READ_WRITE));
			}
		});
		assertTrue(prefsDir.isDirectory());
		assertTrue(dbDir.isDirectory());

		underLock(new ThrowingRunnable() {
			public void run() throws Exception {
				agent.onBackup(null, BackupDataOutputFactory.newInstance(),
						ParcelFileDescriptor.open(state, ParcelFileDescriptor.MODE_READ_WRITE));
			}
		});
	}

	interface ThrowingRunnable {
		void run() throws Exception;
	}

	/** Runs the agent call on another thread while the test holds dbLock: it waits until the lock is free. */
	private static void underLock(final ThrowingRunnable call) throws Exception {
		final Exception[] failure = new Exception[1];
		Thread thread = new Thread() {
			public void run() {
				try {
					call.run();
				} catch (Exception e) {
					failure[0] = e;
				}
			}
		};
		synchronized (SneezeDbHelper.dbLock) {
			thread.start();
			thread.join(300);
			assertTrue(thread.isAlive());
		}
		thread.join(5000);
		if (failure[0] != null) {
			throw failure[0];
		}
		assertFalse(thread.isAlive());
	}

	private static void delete(File dir) {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
		dir.delete();
		assertFalse(dir.exists());
	}

	private static StartActivity fullHome() {
		StoreLinks.setLite(false);
		Device.locate("Unter den Linden 1, 10117 Berlin", "Germany", 52.517, 13.389);
		return (StartActivity) Device.start(BootStrap.class);
	}

	/** The home screen's settings item, then the settings menu's export button. */
	private static ExportOverview export(Activity home) {
		((View) home.findViewById(R.id.actionItemButton).getParent()).performClick();
		Device.next().findViewById(Ids.exportButton).performClick();
		ExportOverview export = (ExportOverview) Device.next();
		ShadowToast.reset();
		return export;
	}

	private static void answer(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
	}

	private static SharedPreferences prefs() {
		return Device.app().getSharedPreferences("sneeze_preference", 0);
	}

	/** Stores a past diary entry through the program's store. */
	private static void entry(int daysAgo) {
		PollenEntry entry = new PollenEntry();
		entry.setWeatherCondition("SUNNY");
		entry.setTimestamp(System.currentTimeMillis() - daysAgo * 24L * 3600 * 1000);
		SneezeDbHelper db = new SneezeDbHelper(Device.app());
		db.open();
		WeatherEntryStore.saveEntry(db, entry);
		db.close();
	}
}
