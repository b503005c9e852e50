package com.telmero.ui;

import android.view.View;
import android.widget.AdapterView;

import com.telmero.Strings;
import com.telmero.database.RecordInfo;
import com.telmero.ui.dialog.ListDialog;

/**
 * Opens the action list at a long-pressed root row, with the hide/show entry labelled for the
 * root's current state.
 */
final class CategoryRootLongClickListener implements AdapterView.OnItemLongClickListener {

    /** Reference to the CategoryRootLayout this callback is used on. */
    final CategoryRootLayout layout;

    private final ListDialog actions;

    /** Position of the hide/show entry in the action list. */
    private final int hidePosition;

    CategoryRootLongClickListener(final CategoryRootLayout layout, final ListDialog actions,
            final int hidePosition) {
        this.layout = layout;
        this.actions = actions;
        this.hidePosition = hidePosition;
    }

    @Override
    public final boolean onItemLongClick(final AdapterView<?> parent, final View row,
            final int position, final long id) {
        this.layout.hideDeleteView();

        // The row id is used as the index into items, which holds while ids equal positions.
        final long rootId = ((RecordInfo) this.layout.items.get((int) id)).getId();
        if (this.layout.repository.isRootEnabled(rootId)) {
            this.actions.setItemText(this.hidePosition, this.layout.getResources().getString(Strings.selectedLabel));
        } else {
            this.actions.setItemText(this.hidePosition, this.layout.getResources().getString(Strings.unselectedLabel));
        }

        this.actions.refresh();
        this.actions.anchorTo(row);
        // Stored for the action and delete listeners, which read the root at this index.
        this.layout.sourceId = id;
        return true;
    }
}
