package com.telmero;

public final class ColorIds {
	/**
	 * Written as literals, so any change has to be made here by hand.
	 */
	public static final int firstColorId=	2131230735;
	public static final int secondColorId=	2131230739;
	public static final int thirdColorId=	2131230740;
	/** Background colour of a pressed store link row. */
	public static final int pressedColor = R.color.pressed_color;
}
