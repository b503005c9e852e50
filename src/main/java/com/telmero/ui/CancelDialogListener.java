package com.telmero.ui;

import android.content.DialogInterface;

/**
 * Simply cancels the dialogue.
 * 
 */
final class CancelDialogListener implements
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
    CancelDialogListener(final CategoryCheckboxLayout layout) {
        this.layout = layout;
    }

    /**
     * Choosing cancel deletes nothing and leaves sourceId and the list unchanged.
     */
    @Override
    public final void onClick(final DialogInterface dialog,
            final int which) {
    }
}
