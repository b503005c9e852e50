/*
 * Names the dialog theme style by its R.style id.
 */
package com.brasato.sneeze;

public final class Styles {
	public static final int dialogTheme = R.style.dialogTheme;
}
