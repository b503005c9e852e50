/*
 * Layout resource ids from R, kept as named constants.
 */
package com.telmero;

public final class Layouts {
	public static final int categoryCheckboxRow = R.layout.category_checkbox_row;
	public static final int review = R.layout.review;
}
