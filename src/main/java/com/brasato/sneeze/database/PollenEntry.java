package com.brasato.sneeze.database;

import com.telmero.weather.WeatherCondition;

/**
 * Represents all entered information for a paricular pollen entry
 *
 */
public final class PollenEntry 
{
    private long id;
    private long timestamp;
    private long medicationEffect;
    private String label;
    private String description;
    private int score;
    private String notes;
    /**
     * weatherCondition holds the parsed WeatherCondition. condition keeps its own free text and
     * is set separately.
     */
    private WeatherCondition weatherCondition;
    private String country;
    private String condition;
    
    public final void setWeatherCondition( String weatherCondition )
    {
    	// A null name leaves the current weather condition unchanged. Upper-casing lets mixed-case
    	// names match; a name with no matching constant throws IllegalArgumentException.
    	if( weatherCondition != null )
    		this.weatherCondition = WeatherCondition.valueOf( weatherCondition.toUpperCase() );
    }
    
    public final void setCountry( String country )
    {
    	this.country = country;
    }

    public final String getCountry()
    {
    	return this.country;
    }
    
    public final void setCondition( String condition )
    {
    	this.condition = condition;
    }
    
    public final String getCondition()
    {
    	return this.condition;
    }
    
    public final WeatherCondition getWeatherCondition()
    {
    	return this.weatherCondition;
    }
    
	/** 
	 * Set the include symptom score for this pollen entry 
	 * @param score The symtom score for this pollen entry
	 */
	public final void setScore( int score )
	{
		// The score is stored as given, with no range check.
		this.score = score;
	}

	/**
	 * Returns the score entered for this pollen entry
	 * @return score entered for this pollen entry
	 */
	public final int getScore()
	{
		return this.score;
	}

	/**
	 * Set the id field of the pollen entry 
	 * @param id long value representing database identifier 
	 */
	public final void setId( long id )
	{
		this.id = id;
	}
	
	/**
	 * Returns the id field of the data
	 * @return long value containing the database identifier
	 */
	public final long getId()
	{
		return this.id;
	}
	  
    /**
     * Default constructor for a pollen entry
     * 
     */
    public PollenEntry()
    {
    }
    
    /**
     * Set the label for a pollen entry 
     * @param label String value describing the data.
     */
    public final void setLabel( String label )
    {
    	this.label = label;
    }
    
    public final void setTimestamp( long timestamp )
    {
    	this.timestamp = timestamp;
    }
    
    /**
     * Set the description of the pollen entry 
     * @param description String describing the pollen entry.
     */
    public final void setDescription( String description )
    {
    	this.description = description;
    }
    
    /**
     * Check whether the entry lacks valid data
     * @return true if the id, label or timestamp is missing
     */
    public final boolean isInvalid()
    {
    	// Checks only id, label and timestamp. A new PollenEntry() has id 0 and timestamp 0, so it
    	// stays invalid until both are 1 or more and a non-empty label is set. Description, score
    	// and notes never affect the result.
    	return ( getId() < 1 || (label==null || label.length()<=0) || timestamp < 1 );
    }
    
    /**
     * Return the label field for the pollen entry
     * @return String representing the label field
     */
    public final String getLabel()
    {
    	return this.label;
    }
    
    /** 
     * Set the medication effect of the pollen entry, the position of the chosen entry choice
   	 * @param medicationEffect the medicationEffect to set
   	 */
   	public final void setMedicationEffect(long medicationEffect) 
   	{
   		this.medicationEffect = medicationEffect;
   	}

   	/**
   	 * Return the medication effect of the pollen entry
   	* @return the medicationEffect
   	 */
   	public final long getMedicationEffect() 
   	{
   		return medicationEffect;
   	}

   	/**
	 * Return the timestamp field for the pollen entry
	 * @return long representation of the millisecond date and time of the data.
	 */
	public final long getTimestamp()
	{
		return this.timestamp;
	}
	
    /**
     * Return the description field for the pollen entry 
     * @return String representing the description field
     */
    public final String getDescription()
    {
    	return this.description;
    }

    /**
     * Set the notes field of the pollen data - free text option
     * @param notes String representing free text entered for the pollen entry
     */
	public final void setNotes(String notes) 
	{
		this.notes = notes;
	}
}
