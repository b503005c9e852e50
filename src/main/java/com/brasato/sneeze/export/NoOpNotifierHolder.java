package com.brasato.sneeze.export;

/**
 * Holds the shared NoOpBackupNotifier instance.
 */
final class NoOpNotifierHolder {
    /**
     * Created when this holder is first touched by getInstance.
     */
    static final NoOpBackupNotifier instance =  new NoOpBackupNotifier();
}
