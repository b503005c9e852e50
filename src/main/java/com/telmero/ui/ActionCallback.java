package com.telmero.ui;

/**
 * Allows the action dialog to pass some data back to the source activity.
 * 
 * 
 */
public interface ActionCallback {

    /**
     * Returns the index of the selected item.
     * 
     * @return index of selected item.
     */
    int getSelectedIndex();

    /**
     * Clears the selected index for selection.
     */
    void clearSelection();
}
