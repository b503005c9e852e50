package com.telmero.ui.wheel;

/**
 * Told each time the current item of a WheelView changes.
 */
public interface OnWheelChangedListener {

    /**
     * The wheel's current item has changed; read it with WheelView.getCurrentItem().
     */
    void onWheelChanged();
}
