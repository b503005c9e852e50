/*
 * Holds seven constant arrays of integer attribute identifiers, with one to thirteen entries each.
 */
package com.telmero;

public final class StyleableAttrs {
	public static final int[] firstAttrs={2130771993};
	public static final int[] secondAttrs={2130771994};
	public static final int[] thirdAttrs={2130771995, 2130771996, 2130771997};
	public static final int[] pairAttrs={2130771972, 2130771973};
	public static final int[] quadAttrs={2130771968, 2130771969, 2130771970, 2130771971};
	/**
	 * Holds thirteen consecutive values, the longest array here.
	 */
	public static final int[] longAttrs={2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990};
	public static final int[] shortAttrs={2130771974, 2130771975, 2130771976, 2130771977};
}
