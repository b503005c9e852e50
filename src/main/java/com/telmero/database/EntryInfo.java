/*
 * Holds one entry as mutable fields filled through setters, with int 0/1 inputs turned into
 * booleans for the scale, enabled and deleted flags. Only id, name, the three flags and scaleMax
 * can be read back; scaleMin, rootId and the four parameters are only set here.
 */
package com.telmero.database;

/**
 * Entry record. id and scaleMin start at 0 and scaleMax at 9.
 */
public final class EntryInfo {

    private boolean useScale;
    private int parameter1;
    private String parameter4;
    private long id = 0;
    private String name;
    private int scaleMin = 0;
    private int parameter2;
    private long rootId;
    private int scaleMax = 9;
    private String parameter3;
    private boolean deleted;
    private boolean enabled;

    public final long getId() {
        return id;
    }

    /**
     * Only 1 turns the scale on; 0, 2 or -1 all turn it off.
     */
    public final void setUseScale(final int value /* 0|1 */) {
        if (value == 1) {
            useScale = true;
        } else {
            useScale = false;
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

    public final void setScaleMin(final int value) {
        scaleMin = value;
    }

    public final void setRootId(final long value) {
        rootId = value;
    }

    public final void setParameter3(final String value) {
        parameter3 = value;
    }

    public final void setScaleMax(final int value) {
        // No check against scaleMin is made, so a maximum below the minimum is kept as given.
        scaleMax = value;
    }

    public final void setParameter4(final String value) {
        parameter4 = value;
    }

    public final boolean usesScale() {
        return useScale;
    }

    // A scaleMax of 0 falls back to the default of 9
    public final int getScaleMax() {
        // The fallback is written back, so after a 0 has been set the scaleMax reads as 9 from then
        // on.
        if (scaleMax == 0) {
            scaleMax = 9;
        }
        return scaleMax;
    }

    public final void setParameter1(final int value) {
        parameter1 = value;
    }

    public final void setParameter2(final int value) {
        parameter2 = value;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * As with setUseScale, only 1 counts as enabled; any other value disables.
     */
    public final void setEnabled(final int value) {
        if (value == 1) {
            enabled = true;
        } else {
            enabled = false;
        }
    }

    public final boolean isDeleted() {
        return deleted;
    }

    /**
     * Only 1 marks the entry deleted; any other value clears the mark.
     */
    public final void setDeleted(final int value) {
        if (value == 1) {
            deleted = true;
        } else {
            deleted = false;
        }
    }
}
