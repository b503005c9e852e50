package com.telmero.database;

/**
 * Column description. nullable starts true, primaryKey false and length 0 until set.
 */
public final class ColumnInfo {

    private String defaultValue;
    private boolean primaryKey;
    private String name;
    private boolean nullable = true;
    private int length;

    /**
     * Only 1 marks a primary key. Any other value, not just 0, clears it.
     */
    public final void setPrimaryKey(final int value /* 0|1 */) {
        if (value == 1) {
            primaryKey = true;
        } else {
            primaryKey = false;
        }
    }

    public final void setName(final String value) {
        name = value;
    }

    public final void setNullable(final boolean nullability) {
        nullable = nullability;
    }

    public final boolean hasName() {
        return (name != null && name.length() > 0);
    }

    public final String getName() {
        return name;
    }

    public final void setLength(final int value) {
        length = value;
    }

    public final void setDefaultValue(final String value) {
        defaultValue = value;
    }

    public final boolean isPrimaryKey() {
        return primaryKey;
    }

    public final boolean isNullable() {
        return nullable;
    }

    public final int getLength() {
        return length;
    }
}
