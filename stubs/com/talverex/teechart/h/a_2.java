// Plain stand-in for the renamed chart library com.talverex.teechart: the library's texts.
package com.talverex.teechart.h;

public final class a_2 {
	private a_2() {
	}

	/** Sets the library's language; the stand-in has English texts only. */
	public static void a(String language) {
	}

	/** The text for key. */
	public static String b(String key) {
		if ("GalleryErrorPoint".equals(key)) {
			return "Error Point";
		}
		if ("GalleryErrorPoint3D".equals(key)) {
			return "Error Point 3D";
		}
		return key;
	}
}
