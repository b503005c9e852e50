/*
 * Lists the pollen kinds as constants, each built with a label string equal to its own name, so
 * getLabel returns the same text as name().
 */
package com.brasato.sneeze.database;

public enum PollenType
{
	GRASS ("GRASS"), 
	HAZEL ("HAZEL"), 
	ALDER ("ALDER"), 
	POPLAR ("POPLAR"), 
	WILLOW ("WILLOW"), 
	ASH ("ASH"), 
	HORNBEAM ("HORNBEAM"), 
	BIRCH ("BIRCH"), 
	BEECH ("BEECH"), 
	OAK ( "OAK"),
	PINE ("PINE"), 
	PLANTAIN ("PLANTAIN"), 
	YEW ("YEW"), 
	ELM ("ELM"), 
	PLANE ("PLANE"), 
	OIL_SEED_RAPE ("OIL_SEED_RAPE"), 
	LIME ("LIME"), 
	DOCK ("DOCK"), 
	RYE ("RYE"), 
	NETTLE ("NETTLE"), 
	MUGWORT ("MUGWORT"), 
	MAPLE ("MAPLE"), 
	CHESTNUT ("CHESTNUT"), 
	SORREL ("SORREL"), 
	GOOSEFOOT ("GOOSEFOOT"), 
	WHEAT ("WHEAT"), 
	OATS ("OATS"), 
	BARLEY ("BARLEY"), 
	AMBROSIA ("AMBROSIA"),
	OTHERS ("OTHERS");
	
	/**
	 * Set once in the constructor. PollenCount.setPollenType maps text back through valueOf, which
	 * needs this exact upper-case name.
	 */
	private String label;
	
	private PollenType( String label )
	{
		this.label = label;
	}

	/**
	 * @return the label
	 */
	public final String getLabel() {
		return label;
	}
	
	
}
