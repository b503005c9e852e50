package com.telmero.ui.dialog;

import android.content.Context;
import android.view.View;

import com.telmero.ui.popup.PopupMenu;

/**
 * Action popup of the category lists: opened at a row, it hands the chosen entry's position and
 * id to its ItemActionListener.
 */
public class ListDialog extends PopupMenu {

    private ItemActionListener actionListener;

    private ItemSelectionListener selectionListener;

    public ListDialog(final Context context) {
        super(context);
    }

    public void addListener(final ItemActionListener listener) {
        actionListener = listener;
    }

    public void addListener(final ItemSelectionListener listener) {
        selectionListener = listener;
    }

    /**
     * Replaces the title of the entry at position; shown from the next refresh or opening.
     */
    public void setItemText(final int position, final String text) {
        getItems().get(position).setTitle(text);
    }

    /**
     * Rebuilds the rows of an open popup.
     */
    public void refresh() {
        if (isShowing()) {
            show();
        }
    }

    /**
     * Opens the popup below the given view.
     */
    public void anchorTo(final View view) {
        setAnchor(view);
        show();
    }

    public void setSelectedIndex(final int position) {
        selectedIndex = position;
    }

    @Override
    protected void onItemClicked(final int position) {
        dismiss();
        if (actionListener != null) {
            actionListener.onItemAction(this, position, getItems().get(position).getId());
        }
    }
}
