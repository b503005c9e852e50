package com.brasato.sneeze.export;

/**
 * Holds the shared ManagedBackupNotifier instance.
 */
final class ManagedNotifierHolder {
    /**
     * Created when this holder is first touched, which happens only on the managed branch of
     * getInstance.
     */
    static final ManagedBackupNotifier instance = new ManagedBackupNotifier();
}
