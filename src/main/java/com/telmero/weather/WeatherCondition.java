/*
 * Lists the weather categories that forecast codes map to, each with a label equal to its constant
 * name and an index, UNKNOWN having index 0.
 */
package com.telmero.weather;

public enum WeatherCondition {
	SUNNY("SUNNY",1),
	RAIN("RAIN",2),
	RAIN_SNOW("RAIN_SNOW",3),
	CHANCE_OF_RAIN("CHANCE_OF_RAIN",4),
	CHANCE_OF_SNOW("CHANCE_OF_SNOW",5),
	CHANCE_OF_STORM("CHANCE_OF_STORM",6),
	MOSTLY_SUNNY("MOSTLY_SUNNY",7),
	MOSTLY_CLOUDY("MOSTLY_CLOUDY",8),
	PARTLY_CLOUDY("PARTLY_CLOUDY",9),
	CLOUDY("CLOUDY",10),
	STORM("STORM",11),
	SNOW("SNOW",12),
	FOG("FOG",13),
	UNKNOWN("UNKNOWN",0);
	
	/**
	 * The constructor replaces both defaults for every constant.
	 */
	private String label = "UNKNOWN";
	private int index = 0;
	
	WeatherCondition(String label, int index) {
		this.label = label;
		this.index = index;
	}
	
	public final String getLabel() { 
		return label; 
	}
	
}
