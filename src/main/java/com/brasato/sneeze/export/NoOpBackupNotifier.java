package com.brasato.sneeze.export;

import android.content.Context;

/**
 * @see BackupNotifier
 */
final class NoOpBackupNotifier extends BackupNotifier {
	/**
	 * Lets callers call notifyChanged the same way whichever notifier they got.
	 */
	@Override
	public final void notifyChanged(Context ctx) {
		// this method intentionally does nothing.
	}
	    
}
