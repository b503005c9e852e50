/*
 * Names the color resources; each field holds an R.color id, not a color value, so it must be
 * resolved through Resources before drawing.
 */
package com.brasato.sneeze;

public final class ColorRes {
	public static final int wheel_shadow_end = R.color.wheel_shadow_end;
	public static final int wheel_shadow_center = R.color.wheel_shadow_center;
	public static final int wheel_shadow_start = R.color.wheel_shadow_start;
	public static final int wheel_text = R.color.wheel_text;
	public static final int menu_item_pressed = R.color.menu_item_pressed;
	public static final int tab_text = R.color.tab_text;
	public static final int touchHighlight = R.color.touchHighlight;
}
