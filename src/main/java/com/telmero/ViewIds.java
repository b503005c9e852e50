/*
 * View ids from R, held as constants under names that mostly match the R names.
 */
package com.telmero;

public final class ViewIds {
	public static final int buyRow = R.id.buyRow;
	/**
	 * Two constants differ from their R names: categoryInput maps to sp_root_layout_search,
	 * checkbox to name_check.
	 */
	public static final int categoryInput = R.id.sp_root_layout_search;
	public static final int checkbox = R.id.name_check;
	public static final int rateRow = R.id.rateRow;
	public static final int reportRow = R.id.reportRow;
	public static final int reviewWebView = R.id.reviewWebView;
	public static final int shareRow = R.id.shareRow;
	public static final int storeRow = R.id.storeRow;
	public static final int subtitle = R.id.subtitle;
	public static final int title = R.id.title;
	public static final int wheelLabel = R.id.wheelLabel;
	public static final int wheelOverlay = R.id.wheelOverlay;
}
