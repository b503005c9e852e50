package com.telmero.ui;

/**
 * Callback of a DragableSpace, called each time it settles on another page.
 */
public abstract class PageChangeListener {

    /**
     * Called after the current page of the space has changed; read it with getCurrentPage().
     *
     * @return whether the change was handled
     */
    public abstract boolean onPageChanged();
}
