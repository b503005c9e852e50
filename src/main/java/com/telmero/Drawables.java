/*
 * Drawable resource ids copied from R into constants for the add, edit and arrow icons.
 */
package com.telmero;

public final class Drawables {
	public static final int addIcon = R.drawable.add_icon;
	public static final int collapsedArrow = R.drawable.collapsed_arrow;
	public static final int editIcon = R.drawable.edit_icon;
	public static final int expandedArrow = R.drawable.expanded_arrow;
}
