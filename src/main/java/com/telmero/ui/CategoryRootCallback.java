package com.telmero.ui;

import com.telmero.ui.dialog.ItemSelectionListener;

/**
 * Callback for CategoryRootLayout.
 * 
 *
 */
final class CategoryRootCallback implements ItemSelectionListener {

    /** Reference to the CategoryRootLayout this callback is used on. */
    private CategoryRootLayout layout;

    /**
     * Constructor, only way for creating a Callback with the proper base reference.
     *
     * @param layout
     *            CategoryRootLayout object this Callback is used on
     */
    CategoryRootCallback(final CategoryRootLayout layout) {
        // Declares no handler methods of its own; it only holds the layout reference.
        this.layout = layout;
    }
}
