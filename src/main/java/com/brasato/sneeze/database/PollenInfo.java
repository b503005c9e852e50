package com.brasato.sneeze.database;

import java.io.Serializable;

/**
 * Every field, including pollenType, is written when serialized. Enums serialize by constant name,
 * so renaming a PollenType constant stops stored instances from being read back.
 */
public final class PollenInfo implements Serializable
{
	/**
	 * All fields start null, and no setter checks its argument.
	 */
	private String name;
    private String description;
    private String region;
    private String symptoms;
    private String advice;
    private String summary;
    private String link;
    private PollenType pollenType;
	/**
	 * @return the pollenType
	 */
	public final PollenType getPollenType() {
		return pollenType;
	}
	/**
	 * @param pollenType the pollenType to set
	 */
	public final void setPollenType(PollenType pollenType) {
		this.pollenType = pollenType;
	}
	/**
	 * @return the name
	 */
	public final String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public final void setName(String name) {
		this.name = name;
	}
	/**
	 * @return the description
	 */
	public final String getDescription() {
		return description;
	}
	/**
	 * @param description the description to set
	 */
	public final void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @return the region
	 */
	public final String getRegion() {
		return region;
	}
	/**
	 * @param region the region to set
	 */
	public final void setRegion(String region) {
		this.region = region;
	}
	/**
	 * @return the symptoms
	 */
	public final String getSymptoms() {
		return symptoms;
	}
	/**
	 * @param symptoms the symptoms to set
	 */
	public final void setSymptoms(String symptoms) {
		this.symptoms = symptoms;
	}
	/**
	 * @return the advice
	 */
	public final String getAdvice() {
		return advice;
	}
	/**
	 * @param advice the advice to set
	 */
	public final void setAdvice(String advice) {
		this.advice = advice;
	}
	/**
	 * @return the summary
	 */
	public final String getSummary() {
		return summary;
	}
	/**
	 * @param summary the summary to set
	 */
	public final void setSummary(String summary) {
		this.summary = summary;
	}
	/**
	 * @return the link
	 */
	public final String getLink() {
		return link;
	}
	/**
	 * @param link the link to set
	 */
	public final void setLink(String link) {
		this.link = link;
	}
    
    
}
