/*
 * Tells the backup service that data changed, through one static BackupManager shared by every
 * instance and built from the first Context passed in.
 */
package com.brasato.sneeze.export;

import android.app.backup.BackupManager;
import android.content.Context;

final class ManagedBackupNotifier extends BackupNotifier {

    private static BackupManager backupManager;

    @Override
    public final void notifyChanged(Context ctx) {
        if (backupManager == null)
            backupManager = new BackupManager(ctx);
        if (backupManager != null) {
            backupManager.dataChanged();
        }
    }


}
