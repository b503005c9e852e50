/*
 * Holds one forecast result: description text, the raw code, the WeatherCondition derived from it,
 * and the region, extra and query strings of the request. setCode does more than store: it
 * recomputes the condition each time, so a later setCondition overrides it and a later setCode
 * replaces a condition set by hand. isValid needs both text and a condition, and getRegion and
 * getExtra read null as an empty string.
 */
package com.telmero.weather;

public final class WeatherInfo {

	private String text = null;
	/**
	 * Null until setCode or setCondition runs; setCode never leaves it null.
	 */
	private WeatherCondition condition = null;
	private String code = null;
	private String region = null;
	private String extra = null;
	/**
	 * Changed only through setQuery.
	 */
	private String query = null;
	
	/**
	 * Stores the condition directly without touching code, so getCode and getCondition can then
	 * disagree.
	 */
	public final void setCondition(WeatherCondition condition) {
		this.condition = condition;
	}


	public final void setText(String text) {
		this.text = text;
	}


	/**
	 * Text with a null code still counts as valid, since setCode(null) yields UNKNOWN rather than
	 * null.
	 */
	public final boolean isValid() {
		boolean isValid = false;
		
		if ((this.text != null) && (this.condition != null))
			isValid = true;
		
		return isValid;
	}
	
	public final String getText() {
		return text;
	}

	public final void setQuery(String query) {
		this.query = query;
	}

	
	public final String getQuery() {
		return this.query;
	}

	/**
	 * fetchWeather passes the location text here, even when the lookup failed.
	 */
	public final void setRegion(String region) {
		this.region = region;
	}

	
	public final WeatherCondition getCondition() {
		return this.condition;
	}

	// Maps a numeric forecast code or a condition keyword to a WeatherCondition
	public final void setCode(String code) {
		// The raw value is kept even when it maps to UNKNOWN, so getCode returns exactly what was
		// given.
		this.code = code;

		// Numeric strings are matched exactly before keywords are matched case-insensitively;
		// every code from "0" to "47" has its own category, e.g. "32" gives SUNNY and "40"
		// CHANCE_OF_RAIN, while "3200", "05" or "" fall through all branches to UNKNOWN and
		// "Showers" gives RAIN.
		if (this.code != null) {
			if ((code.equals("0")) || (code.equals("1")) || (code.equals("2")) ||
			    (code.equals("3")) || (code.equals("4")))
				this.condition = WeatherCondition.STORM;
			else if ((code.equals("5")) || (code.equals("6")) || (code.equals("7")))
				this.condition = WeatherCondition.RAIN_SNOW;
			else if ((code.equals("10")) || (code.equals("11")) || (code.equals("12")))
				this.condition = WeatherCondition.RAIN;
			else if ((code.equals("13")) || (code.equals("14")) || (code.equals("15")) ||
					 (code.equals("16")) || (code.equals("17")) || (code.equals("18")) ||
					 (code.equals("41")) || (code.equals("43")))
				this.condition = WeatherCondition.SNOW;
			else if ((code.equals("19")) || (code.equals("20")) || (code.equals("21")) || (code.equals("22")))
				this.condition = WeatherCondition.FOG;
			else if (code.equals("26"))
				this.condition = WeatherCondition.CLOUDY;
			else if ((code.equals("27")) || (code.equals("28")))
				this.condition = WeatherCondition.MOSTLY_CLOUDY;
			else if ((code.equals("23")) || (code.equals("24")) || (code.equals("25")) ||
					 (code.equals("29")) || (code.equals("30")) || (code.equals("44")))
				this.condition = WeatherCondition.PARTLY_CLOUDY;
			else if ((code.equals("32")) || (code.equals("36")) || (code.equals("31")))
				this.condition = WeatherCondition.SUNNY;
			else if ((code.equals("37")) || (code.equals("38")) || (code.equals("39")) || (code.equals("45")) || (code.equals("47")))
				this.condition = WeatherCondition.CHANCE_OF_STORM;
			else if ((code.equals("8")) || (code.equals("9")) || (code.equals("35")) ||
					 (code.equals("42")) || (code.equals("46")))
				this.condition = WeatherCondition.CHANCE_OF_SNOW;
			else if ((code.equals("33")) || (code.equals("34")))
				this.condition = WeatherCondition.MOSTLY_SUNNY;
			else if (code.equals("40"))
				this.condition = WeatherCondition.CHANCE_OF_RAIN;
			else if ((this.code.equalsIgnoreCase("fog")) || (this.code.equalsIgnoreCase("smoke")) ||
                     (this.code.equalsIgnoreCase("dust")) || (this.code.equalsIgnoreCase("haze")))
				this.condition = WeatherCondition.FOG;
			else if (this.code.equalsIgnoreCase("sunny"))
				this.condition = WeatherCondition.SUNNY;
			else if ((this.code.equalsIgnoreCase("rain")) || (this.code.equalsIgnoreCase("showers")))
				this.condition = WeatherCondition.RAIN;
			else if (this.code.equalsIgnoreCase("partly_cloudy"))
				this.condition = WeatherCondition.PARTLY_CLOUDY;
			else if (this.code.equalsIgnoreCase("mostly_cloudy"))
				this.condition = WeatherCondition.MOSTLY_CLOUDY;
			else if (this.code.equalsIgnoreCase("mostly_sunny"))
				this.condition = WeatherCondition.MOSTLY_SUNNY;
			else if ((this.code.equalsIgnoreCase("chance_of_rain")) || (this.code.equalsIgnoreCase("mist")))
				this.condition = WeatherCondition.CHANCE_OF_RAIN;
			else if ((this.code.equalsIgnoreCase("storm")) || (this.code.equalsIgnoreCase("thunderstorm")))
				this.condition = WeatherCondition.STORM;
			else if ((this.code.equalsIgnoreCase("snow")) || (this.code.equalsIgnoreCase("sleet")) || (this.code.equalsIgnoreCase("flurries")) ||
                     (this.code.equalsIgnoreCase("icy")))
				this.condition = WeatherCondition.SNOW;
			else if (this.code.equalsIgnoreCase("rain_snow"))
				this.condition = WeatherCondition.RAIN_SNOW;
			else if (this.code.equalsIgnoreCase("chance_of_snow"))
				this.condition = WeatherCondition.CHANCE_OF_SNOW;
			else if ((this.code.equalsIgnoreCase("chance_of_storm")) || (this.code.equalsIgnoreCase("chance_of_tstorm")))
				this.condition = WeatherCondition.CHANCE_OF_STORM;
			else if (this.code.equalsIgnoreCase("cloudy"))
				this.condition = WeatherCondition.CLOUDY;
			else
				this.condition = WeatherCondition.UNKNOWN;
		}
		else
			this.condition = WeatherCondition.UNKNOWN;
	}

	/**
	 * Reads the same field as getCondition.
	 */
	public final WeatherCondition getSavedCondition() {
		return this.condition;
	}

	public final void setExtra(String extra) {
		this.extra = extra;
	}

	
	public final String getRegion() {
		// Never returns null: an unset region reads as an empty string.
		return (region == null) ? "" : region;
	}


	/**
	 * May be null, and is the unmapped value passed to setCode.
	 */
	public final String getCode() {
		return this.code;
	}

	
	public final String getExtra() {
		// Never returns null: an unset extra reads as an empty string.
		return (extra == null) ? "" : extra;
	}

}
