package com.telmero.ui;

import android.content.DialogInterface;

import com.telmero.database.EntryInfo;

/**
 * Deletes a entry from db after user clicked yes.
 * 
 * 
 */
final class DeleteDialogListener implements
        DialogInterface.OnClickListener {
    /** Reference to the CategoryCheckboxLayout this callback is used on. */
    final CategoryCheckboxLayout layout;

    /**
     * Constructor, only way for creating a listener with the proper base
     * reference.
     * 
     * @param layout
     *            CategoryCheckboxLayout object this listener is used for
     */
    DeleteDialogListener(final CategoryCheckboxLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(final DialogInterface dialog,
            final int which) {

        CategoryCheckboxLayout.playPaperSound();

        // The id is read from categories before populateList rebuilds it, so sourceId still points
        // at the row the user picked.
        this.layout.repository.deleteChild(((EntryInfo) this.layout.categories.get(
                (int) this.layout.sourceId)).getId());
        this.layout.populateList();
    }
}
