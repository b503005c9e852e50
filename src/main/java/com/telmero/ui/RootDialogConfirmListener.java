package com.telmero.ui;

import android.content.DialogInterface;

import com.telmero.database.RecordInfo;

/**
 * Deletes the chosen root category, with its children, after the user clicked yes.
 */
final class RootDialogConfirmListener implements DialogInterface.OnClickListener {
    /** Reference to the CategoryRootLayout this callback is used on. */
    final CategoryRootLayout layout;

    RootDialogConfirmListener(final CategoryRootLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        CategoryRootLayout.playPaperSound();

        // The id is read from items before populateList rebuilds it.
        this.layout.repository.deleteRoot(((RecordInfo) this.layout.items.get(
                (int) this.layout.sourceId)).getId());
        this.layout.populateList();
    }
}
