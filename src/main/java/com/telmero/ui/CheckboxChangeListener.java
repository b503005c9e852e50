package com.telmero.ui;

import android.widget.CompoundButton;

/**
 * Fired once the state of a checkbox changed.
 * 
 * 
 */
final class CheckboxChangeListener implements CompoundButton.OnCheckedChangeListener {
    final CategoryCheckboxHolder holder;

    /**
     * Sets base references necessary for handling the event.
     * 
     * @param helper
     *            CategoryCheckboxHolder logic object this listeners is used with
     */
    CheckboxChangeListener(final CategoryCheckboxHolder helper) {
        this.holder = helper;
    }

    /**
     * Does nothing; state is saved by CheckboxClickListener, so programmatic setChecked calls have
     * no effect here.
     */
    @Override
    public final void onCheckedChanged(final CompoundButton btn,
            final boolean checked) {
    }

}
