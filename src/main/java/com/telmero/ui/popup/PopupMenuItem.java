package com.telmero.ui.popup;

import android.graphics.drawable.Drawable;

/**
 * One entry of a PopupMenu or ListDialog: an id handed to the listener, a title and an icon.
 */
public class PopupMenuItem {

    private final int id;

    private String title;

    private final Drawable icon;

    public PopupMenuItem(final int id, final String title, final Drawable icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public Drawable getIcon() {
        return icon;
    }
}
