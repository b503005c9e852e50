/*
 * Holds two integer theme identifiers as compile-time constants.
 */
package com.telmero;

public final class ThemeIds {
	public static final int primaryId=	2130968578;
	public static final int secondaryId=	2130968579;
}
