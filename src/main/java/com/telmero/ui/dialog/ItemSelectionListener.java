package com.telmero.ui.dialog;

/**
 * Marks the owner of a ListDialog's entries; it declares no callbacks of its own.
 */
public interface ItemSelectionListener {
}
