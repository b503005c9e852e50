package com.brasato.sneeze.database;

import java.io.Serializable;

/**
 * pollenType is serialized by enum constant name, as in PollenInfo.
 */
public final class PollenCount implements Serializable
{

	private long id;
    private String name;
    private String country;
    private PollenType pollenType;
    private boolean flagged;
    /**
     * Kept as the raw int from storage; isEnabled treats only 1 as enabled.
     */
    private int enabledFlag;
    private int value;
    private int count = 0;
    
    
    public final long getId()
    {
    	return this.id;
    }
    
    public final void setValue( int value )
    {
    	this.value = value;
    }
	
	/**
	 * @param id the id to set
	 */
	public final void setId(long id) {
		this.id = id;
	}
	/**
	 * @param country the country to set
	 */
	public final void setCountry(String country) {
		this.country = country;
	}
	/**
	 * @param flagged the flagged to set
	 */
	public final void setFlagged(boolean flagged) {
		this.flagged = flagged;
	}
	/**
	 * @return the value
	 */
	public final int getValue() {
		return value;
	}
	
	public final void setCount( int count )
	{
		this.count = count;
	}

	/**
	 * @param pollenType the pollenType to set
	 */
	public final void setPollenType( String pollenType ) 
	{
		// Unlike PollenEntry.setWeatherCondition, there is no null check or upper-casing here. The text
		// must equal a constant name exactly, e.g. "GRASS". "grass" throws
		// IllegalArgumentException, and null throws NullPointerException.
		this.pollenType = PollenType.valueOf( pollenType );
	}

	/**
	 * @return the country
	 */
	public final String getCountry() {
		return country;
	}

	/**
	 * @param enabledFlag the enabledFlag to set
	 */
	public final void setEnabledFlag(int enabledFlag) {
		this.enabledFlag = enabledFlag;
	}

	/**
	 * @param name the name to set
	 */
	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the pollenType
	 */
	public final PollenType getPollenType() {
		return pollenType;
	}
	
	public final int getCount()
	{
		return this.count;
	}
	
	
	/**
	 * @return the enabledFlag
	 */
	public final boolean isEnabled() 
	{
		// Any value other than 1, such as 0 or 2, reads as disabled.
		return ( this.enabledFlag == 1 ? true : false );
	}
	
	/**
	 * @return the name
	 */
	public final String getName() {
		return name;
	}

	/**
	 * @return the flagged
	 */
	public final boolean isFlagged() {
		return flagged;
	}

	
    
    @Override
    public final String toString()
    {
    	// Returns null until setName is called.
    	return this.name;
    }
}
