/*
 * Caches a pollen row's name view and checkbox and fills them for one PollenCount at a given list
 * position. The checked state comes from the owner's selectedPollens, and a fresh
 * PollenCheckListener is attached.
 */
package com.brasato.sneeze.statistics;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brasato.sneeze.Ids;
import com.brasato.sneeze.database.PollenCount;

final class PollenViewHolder {
	final PollenStatistics owner;
	private TextView nameView;
	private CheckBox checkBox;
	
	PollenViewHolder(final PollenStatistics owner, final View convertView)
	{
		this.owner = owner;
		this.nameView = (TextView) convertView.findViewById(Ids.pollen_name);
		this.checkBox=(CheckBox)convertView.findViewById(Ids.pollen_checkbox);	
	}
	
	final void bind(final PollenCount item, final int position) 
	{	  
		// A null item leaves the row showing whatever it held before.
		if (item != null)
		{
			this.nameView.setText(item.getName());
		
			this.checkBox.setChecked((Boolean) this.owner.selectedPollens.get(position));
		
			// A new listener is set on every bind because a recycled row changes both its position
			// and its entry.
			this.checkBox.setOnClickListener(new PollenCheckListener(this,position,item));
		}		
	}
  }
