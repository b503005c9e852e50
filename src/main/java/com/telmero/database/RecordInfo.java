package com.telmero.database;

import java.util.List;

/**
 * Most fields here can only be set. Only id, title, url, items and selected have getters.
 */
public final class RecordInfo {

    private String thumbnail;
    private String label;
    private String subtitle;
    private String title;
    private String url;
    private List items;
    private long id;
    private int rowCount;
    private int position;
    private int pageCount;
    private boolean selected;

    public final long getId() {
        return id;
    }

    public final void setPosition(final int place) {
        position = place;
    }

    public final void setId(final long value) {
        id = value;
    }

    public final void setTitle(final String value) {
        title = value;
    }

    /**
     * The list is kept by reference, so later changes to it are visible through getItems.
     */
    public final void setItems(final List value) {
        items = value;
    }

    public final String getTitle() {
        return title;
    }

    public final void setRowCount(final int count) {
        rowCount = count;
    }

    public final void setThumbnail(final String icon) {
        thumbnail = icon;
    }

    public final String getUrl() {
        return url;
    }

    public final void setPageCount(final int value) {
        pageCount = value;
    }

    public final void setUrl(final String value) {
        url = value;
    }

    /**
     * Only 1 selects. Any other value deselects.
     */
    public final void setSelected(final int value /* 0|1 */) {
        if (value == 1) {
            selected = true;
        } else {
            selected = false;
        }
    }

    public final void setSubtitle(final String value) {
        subtitle = value;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final List getItems() {
        return items;
    }

    public final void setLabel(final String value) {
        label = value;
    }
}
