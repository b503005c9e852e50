package com.brasato.sneeze;

public final class ColorRes {
	public static final int menu_item_pressed = R.color.menu_item_pressed;
	public static final int tab_text = R.color.tab_text;
	public static final int touchHighlight = R.color.touchHighlight;
}
