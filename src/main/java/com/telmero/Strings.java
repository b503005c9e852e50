/*
 * String resource ids from R as constants: int ids, not the text itself.
 */
package com.telmero;

public final class Strings {
	public static final int invalidInput = R.string.invalidInput;
	public static final int selectedLabel = R.string.selectedLabel;
	public static final int unselectedLabel = R.string.unselectedLabel;
}
