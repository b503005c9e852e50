package com.telmero.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

/**
 * Handles touch events on a checkbox.
 *
 */
final class CheckboxTouchListener implements View.OnTouchListener {

    /** Reference to the CategoryGroupLayout this callback is used on. */
    final CategoryGroupLayout layout;

    /** Checkbox to mark as pressed. */
    final CheckBox checkBox;

    /** Whether or not checkbox has already been checked. */
    final boolean[] checked;

    /**
     * Constructor, only way for creating a listener with the proper base reference.
     *
     * @param layout
     *            CategoryGroupLayout group used by checkbox
     * @param checkBox
     *            checkbox that should get checked
     * @param hasHit
     *            set once the checkbox has been touched
     */
    CheckboxTouchListener(final CategoryGroupLayout layout, final CheckBox checkBox,
            final boolean[] hasHit) {
        this.layout = layout;
        this.checkBox = checkBox;
        // hasHit is shared with the caller as a one-element flag and is only ever set to true
        // here.
        this.checked = hasHit;
    }

    @Override
    public final boolean onTouch(final View box, final MotionEvent motion) {

        // Flips the state once a touch, on ACTION_DOWN. Returning false lets the label handle the
        // touch too.
        if (motion.getAction() == MotionEvent.ACTION_DOWN) {
            this.checkBox.setChecked(!this.checkBox.isChecked());
            this.checked[0] = true;
        }

        return false;
    }
}
