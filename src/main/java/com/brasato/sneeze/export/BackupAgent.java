/*
 * Registers the preferences file and the SQLite database file with Android's backup framework. It
 * wraps both backup and restore in a lock on SneezeDbHelper.dbLock, so copying or replacing the
 * database file waits for any other code holding that lock.
 */
package com.brasato.sneeze.export;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;
import android.app.backup.FileBackupHelper;
import android.app.backup.SharedPreferencesBackupHelper;
import android.os.ParcelFileDescriptor;

import com.brasato.sneeze.database.SneezeDbHelper;

import java.io.IOException;

public class BackupAgent extends BackupAgentHelper
{
	
	@Override
	public void onCreate()
	{
		// The app keeps all its settings in "sneeze_preference"; it is backed up under the key
		// "BACKUP_PREF_KEY".
		SharedPreferencesBackupHelper sphelper = new SharedPreferencesBackupHelper(this, "sneeze_preference");
		addHelper("BACKUP_PREF_KEY", sphelper);
		// FileBackupHelper resolves names against the app's files directory, so "../databases"
		// reaches the sibling databases folder.
		FileBackupHelper ffhelper = new FileBackupHelper(this, "../databases/sneeze.db");
		addHelper("sneeze.db", ffhelper);
	}
	
	
	@Override
	public void onBackup(ParcelFileDescriptor oldState, BackupDataOutput data, ParcelFileDescriptor newState) throws IOException
	{
		synchronized (SneezeDbHelper.dbLock)
		{
			super.onBackup(oldState, data, newState);
		}
	}
	
	
	@Override
	public void onRestore(BackupDataInput data, int appVersionCode, ParcelFileDescriptor newState) throws IOException
	{
		synchronized (SneezeDbHelper.dbLock)
		{
			super.onRestore(data, appVersionCode, newState);
		}
	}

}
