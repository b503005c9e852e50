package com.telmero.database;

/**
 * Entry record. id and priority start at 0 and level at 9.
 */
public final class EntryInfo {

    private boolean active;
    private int count;
    private String note;
    private long id = 0;
    private String name;
    private int priority = 0;
    private int offset;
    private long timestamp;
    private int level = 9;
    private String tag;
    private boolean locked;
    private boolean hidden;

    public final long getId() {
        return id;
    }

    /**
     * This and the other int flag setters treat only 1 as true; any other value means false.
     */
    public final void setActive(final int value /* 0|1 */) {
        if (value == 1) {
            active = true;
        } else {
            active = false;
        }
    }

    public final void setId(final long value) {
        id = value;
    }

    public final void setName(final String value) {
        name = value;
    }

    public final String getName() {
        return name;
    }

    public final void setPriority(final int value) {
        priority = value;
    }

    public final void setTimestamp(final long value) {
        timestamp = value;
    }

    public final void setTag(final String value) {
        tag = value;
    }

    public final void setLevel(final int value) {
        level = value;
    }

    public final void setNote(final String value) {
        note = value;
    }

    public final boolean isActive() {
        return active;
    }

    // A level of 0 falls back to the default of 9
    public final int getLevel() {
        // The fallback is written back, so after a 0 has been set the level reads as 9 from then
        // on.
        if (level == 0) {
            level = 9;
        }
        return level;
    }

    public final void setCount(final int value) {
        count = value;
    }

    public final void setOffset(final int value) {
        offset = value;
    }

    public final boolean isHidden() {
        return hidden;
    }

    public final void setHidden(final int value) {
        if (value == 1) {
            hidden = true;
        } else {
            hidden = false;
        }
    }

    public final boolean isLocked() {
        return locked;
    }

    public final void setLocked(final int value) {
        if (value == 1) {
            locked = true;
        } else {
            locked = false;
        }
    }
}
