package com.telmero.ui.popup;

/**
 * Told which entry of a PopupMenu was chosen.
 */
public interface PopupMenuListener {

    /**
     * @param position position of the chosen entry in the menu
     */
    void onItemSelected(int position);
}
