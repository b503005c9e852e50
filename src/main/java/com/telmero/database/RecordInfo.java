/*
 * Holds one record's values as mutable fields filled by setters, with an int 0/1 turned into the
 * enabled flag. The items list is stored as given and not copied, so the list a caller passes is
 * the same one getItems returns.
 */
package com.telmero.database;

import java.util.List;

/**
 * Most fields here can only be set. Only id, title, identifier, items and enabled have getters.
 */
public final class RecordInfo {

    private String groupIdentifier;
    private String parameter4;
    private String parameter3;
    private String title;
    private String identifier;
    /**
     * Raw List: element types are not checked, so readers must cast what they take out.
     */
    private List items;
    /**
     * Stays 0 until setId is called.
     */
    private long id;
    private int parameter1;
    private int sort;
    private int parameter2;
    private boolean enabled;

    public final long getId() {
        return id;
    }

    public final void setSort(final int value) {
        sort = value;
    }

    public final void setId(final long value) {
        id = value;
    }

    public final void setTitle(final String value) {
        title = value;
    }

    /**
     * Later changes the caller makes to this list show through getItems.
     */
    public final void setItems(final List value) {
        items = value;
    }

    public final String getTitle() {
        return title;
    }

    public final void setParameter1(final int value) {
        parameter1 = value;
    }

    public final void setGroupIdentifier(final String value) {
        groupIdentifier = value;
    }

    public final String getIdentifier() {
        return identifier;
    }

    public final void setParameter2(final int value) {
        parameter2 = value;
    }

    public final void setIdentifier(final String value) {
        identifier = value;
    }

    /**
     * Only 1 enables. Any other value disables.
     */
    public final void setEnabled(final int value /* 0|1 */) {
        if (value == 1) {
            enabled = true;
        } else {
            enabled = false;
        }
    }

    public final void setParameter3(final String value) {
        parameter3 = value;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final List getItems() {
        return items;
    }

    public final void setParameter4(final String value) {
        parameter4 = value;
    }
}
