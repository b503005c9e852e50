package com.telmero.ui;

import com.telmero.ui.dialog.ItemSelectionListener;

/**
 * Implements listener listening to item selection events.
 * 
 * 
 */
final class CategoryCheckboxListener implements ItemSelectionListener {

    /** Reference to the CategoryCheckboxLayout this callback is used on. */
    private final CategoryCheckboxLayout layout;

    /**
     * Constructor, only way for creating a listener with the proper base
     * reference.
     * 
     * @param layout
     *            CategoryCheckboxLayout object this adapter is used on
     */
    CategoryCheckboxListener(final CategoryCheckboxLayout layout) {
        // Declares no handler methods of its own; it only holds the layout reference.
        this.layout = layout;
    }
}
