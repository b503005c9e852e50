/*
 * Records a click on a pollen row's checkbox in two places: the owning activity's selectedPollens
 * list, at the row's position, and the PollenCount's flagged state.
 */
package com.brasato.sneeze.statistics;

import android.view.View;
import android.widget.CompoundButton;

import com.brasato.sneeze.database.PollenCount;

final class PollenCheckListener implements View.OnClickListener
{
	final PollenViewHolder holder;
	final int position;
	final PollenCount entry;
	
	PollenCheckListener(final PollenViewHolder holder, final int position, final PollenCount entry)
	{
		this.holder = holder;
		this.position = position;
		this.entry = entry;
	}
	
	@Override
	public final void onClick(View v) 
	{
        // The clicked view must be a CompoundButton. The state read is the one after the click has
        // already toggled it.
        CompoundButton compoundButton = (CompoundButton) v;
        		
		boolean contentSelected = compoundButton.isChecked();
		
		holder.owner.selectedPollens.set(position, contentSelected);
		entry.setFlagged(contentSelected);
	}
}
