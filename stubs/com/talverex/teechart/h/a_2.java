// Plain stand-in for the renamed chart library com.talverex.teechart: the library's texts.
package com.talverex.teechart.h;

public final class a_2 {
	private a_2() {
	}

	/** Sets the library's language; the stand-in has no texts of its own. */
	public static void a(String language) {
	}

	/** The text for key: the key itself. */
	public static String b(String key) {
		return key;
	}
}
