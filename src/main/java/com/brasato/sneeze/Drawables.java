/*
 * Names the drawable resources; each field holds an R.drawable id. Touch listeners swap these ids
 * in as button backgrounds, and the header bar takes settingsIcon for its settings item.
 */
package com.brasato.sneeze;

public final class Drawables {
	public static final int addEntryIcon = R.drawable.add_entry_icon;
	public static final int buttonNormal = R.drawable.button_normal;
	public static final int buttonPressed = R.drawable.button_pressed;
	public static final int dot = R.drawable.dot;
	public static final int dot_selected = R.drawable.dot_selected;
	public static final int editEntryIcon = R.drawable.edit_entry_icon;
	public static final int ic_info = R.drawable.ic_info;
	/**
	 * menuButton and menu_button hold the same id, as do menuButtonPressed and
	 * menu_button_pressed; the two groups of settings touch listeners use different names for one
	 * drawable.
	 */
	public static final int menuButton = R.drawable.menu_button;
	public static final int menuButtonPressed = R.drawable.menu_button_pressed;
	public static final int menu_button = R.drawable.menu_button;
	public static final int menu_button_pressed = R.drawable.menu_button_pressed;
	public static final int notificationIcon = R.drawable.notification_icon;
	public static final int pro_teaser_default = R.drawable.pro_teaser_default;
	public static final int pro_teaser_four = R.drawable.pro_teaser_four;
	public static final int pro_teaser_three = R.drawable.pro_teaser_three;
	public static final int pro_teaser_two = R.drawable.pro_teaser_two;
	/**
	 * Same id as tab_button_selected, despite the different name.
	 */
	public static final int selectedButton = R.drawable.tab_button_selected;
	public static final int settingsIcon = R.drawable.settings_icon;
	public static final int severity_high = R.drawable.severity_high;
	public static final int severity_low = R.drawable.severity_low;
	public static final int severity_medium = R.drawable.severity_medium;
	public static final int tab_button = R.drawable.tab_button;
	public static final int tab_button_selected = R.drawable.tab_button_selected;
}
