/*
 * Names the dimension resources; each field holds an R.dimen id, which must be resolved through
 * Resources.getDimension to get a size, as the settings touch listeners do before setting padding.
 */
package com.brasato.sneeze;

public final class DimenIds {
	public static final int chartFontSize = R.dimen.chartFontSize;
	public static final int chartTitleFontSize = R.dimen.chartTitleFontSize;
	public static final int chart_font_size = R.dimen.chart_font_size;
	public static final int chart_title_font_size = R.dimen.chart_title_font_size;
	public static final int labelTextSize = R.dimen.labelTextSize;
	/**
	 * Same id as menu_button_padding_top below; the settings touch listeners use both names, so
	 * changing that one resource changes the top padding all of them restore.
	 */
	public static final int menuButtonPaddingTop = R.dimen.menu_button_padding_top;
	public static final int menu_button_padding_top = R.dimen.menu_button_padding_top;
	public static final int pollen_label_max_width = R.dimen.pollen_label_max_width;
	public static final int preferencePaddingLeft = R.dimen.preferencePaddingLeft;
	public static final int preferencePaddingRight = R.dimen.preferencePaddingRight;
	public static final int preferencePaddingTop = R.dimen.preferencePaddingTop;
	public static final int table_text_size = R.dimen.table_text_size;
	public static final int titleTextSize = R.dimen.titleTextSize;
	public static final int weatherButtonPadding = R.dimen.weatherButtonPadding;
	public static final int weather_statistics_chart_labels_text_size = R.dimen.weather_statistics_chart_labels_text_size;
	public static final int weather_statistics_chart_title_text_size = R.dimen.weather_statistics_chart_title_text_size;
}
