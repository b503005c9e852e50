package com.telmero.ui;

import android.content.DialogInterface;

/**
 * Simply cancels the delete dialogue of the root list.
 */
final class RootDialogCancelListener implements DialogInterface.OnClickListener {
    /** Reference to the CategoryRootLayout this callback is used on. */
    final CategoryRootLayout layout;

    RootDialogCancelListener(final CategoryRootLayout layout) {
        this.layout = layout;
    }

    /**
     * Choosing cancel deletes nothing and leaves sourceId and the list unchanged.
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
    }
}
