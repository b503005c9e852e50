package com.telmero.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.telmero.database.EntryInfo;

/**
 * Handles check events on category checkboxes.
 * 
 * 
 */
final class CheckboxClickListener implements View.OnClickListener {

    /** Reference to the CategoryCheckboxHolder holding the data of ui. */
    final CategoryCheckboxHolder holder;
    /** Position of the view clicked. */
    private int position;
    /** Associated DB object. */
    private EntryInfo item;

    /**
     * Sets base values.
     * 
     * @param helper
     *            holder containing the ui data
     * @param pos
     *            position in list of clicked entry
     * @param entry
     *            entry clicked
     */
    CheckboxClickListener(final CategoryCheckboxHolder helper,
            final int pos, final EntryInfo entry) {
        this.holder = helper;
        this.position = pos;
        this.item = entry;
    }

    @Override
    public final void onClick(final View src) {
        this.holder.layout.hideDeleteView();

        // By the time onClick runs the checkbox has already toggled, so isChecked is the new
        // state.
        final boolean checked = ((CompoundButton) src).isChecked();
        // The layout list is updated first so a recycled row shows the new state; the repository
        // follows.
        this.holder.layout.items.set(this.position, checked);

        assert this.item != null;
        if (checked) {
            this.holder.layout.repository.enableScale(this.item
                    .getId());
        } else {
            this.holder.layout.repository.disableScale(this.item
                    .getId());
        }
    }
}
