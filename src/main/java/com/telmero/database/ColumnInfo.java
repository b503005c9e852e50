/*
 * Holds one column's description as plain mutable fields: name, nullability, scale, default value
 * and a checked flag, each set and read on its own with no checks between them. The default value
 * can be set but has no getter here.
 */
package com.telmero.database;

/**
 * Column description. nullable starts true, checked false and scale 0 until set.
 */
public final class ColumnInfo {

    private String defaultValue;
    private boolean checked;
    private String name;
    private boolean nullable = true;
    private int scale;

    /**
     * Only 1 marks it checked. Any other value, not just 0, clears it.
     */
    public final void setChecked(final int value /* 0|1 */) {
        if (value == 1) {
            checked = true;
        } else {
            checked = false;
        }
    }

    public final void setName(final String value) {
        name = value;
    }

    public final void setNullable(final boolean nullability) {
        nullable = nullability;
    }

    public final boolean hasName() {
        // Both null and an empty string count as no name, while getName returns whatever was set,
        // null or empty included.
        return (name != null && name.length() > 0);
    }

    public final String getName() {
        return name;
    }

    public final void setScale(final int value) {
        scale = value;
    }

    public final void setDefaultValue(final String value) {
        defaultValue = value;
    }

    public final boolean isChecked() {
        return checked;
    }

    public final boolean isNullable() {
        return nullable;
    }

    public final int getScale() {
        return scale;
    }
}
