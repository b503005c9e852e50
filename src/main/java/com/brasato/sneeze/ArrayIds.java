/*
 * Names the array resources; each field holds the matching R.array id unchanged.
 */
package com.brasato.sneeze;

public final class ArrayIds {
	public static final int buttonIdOne = R.array.buttonIdOne;
	public static final int buttonIdThree = R.array.buttonIdThree;
	public static final int buttonIdTwo = R.array.buttonIdTwo;
	public static final int entry_choices = R.array.entry_choices;
}
