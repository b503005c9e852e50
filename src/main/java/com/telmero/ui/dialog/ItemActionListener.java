package com.telmero.ui.dialog;

/**
 * Told which action of a ListDialog was chosen.
 */
public interface ItemActionListener {

    /**
     * @param sender the dialog the action was chosen in
     * @param position position of the entry in the dialog
     * @param actionId id the entry was created with
     */
    void onItemAction(ListDialog sender, int position, int actionId);
}
