package com.brasato.sneeze.export;

import android.content.Context;

import com.brasato.sneeze.AppConfig;
import com.brasato.sneeze.StoreLinks;

/**
 * Tells the Android backup service that the app's data has changed.
 *
 * ManagedBackupNotifier - calls BackupManager.dataChanged().
 * NoOpBackupNotifier - does nothing.
 */
abstract public class BackupNotifier {

	/**
	 * Called after app data changes; an implementation may ignore it.
	 */
	abstract public void notifyChanged(Context context);
    /*
     * Factory method: the no-op notifier if AppConfig.isSdkBelow8 or StoreLinks.isFull(), otherwise the managed one.
     */
    public static BackupNotifier getInstance() {
        // BackupManager needs API level 8. Either check returns the no-op notifier, so the managed
        // one is used only when both are false.
        if (AppConfig.isSdkBelow8)
            return NoOpNotifierHolder.instance;
        else if (StoreLinks.isFull()) 
    		return NoOpNotifierHolder.instance;
        else
            return ManagedNotifierHolder.instance;
    }

}
