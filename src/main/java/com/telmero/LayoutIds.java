/*
 * Holds three integer layout identifiers as compile-time constants.
 */
package com.telmero;

public final class LayoutIds {
	public static final int firstId=	2131165192;
	public static final int secondId=	2131165211;
	public static final int thirdId=	2131165196;
}
