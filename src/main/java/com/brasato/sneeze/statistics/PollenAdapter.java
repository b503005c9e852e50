/*
 * Feeds PollenCount rows to a list and keeps each row's checked state in the owning
 * PollenStatistics activity's selectedPollens list. Each entry added through addEntry or add goes
 * into three places: the private items list, selectedPollens (as its flagged state), and the
 * adapter's own list. One position therefore indexes all three, and getView binds the row at that
 * position through a reused PollenViewHolder.
 */
package com.brasato.sneeze.statistics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.brasato.sneeze.LayoutIds;
import com.brasato.sneeze.database.PollenCount;

import java.util.ArrayList;
import java.util.List;

final class PollenAdapter extends ArrayAdapter{
	final PollenStatistics activity;
	private List items=new ArrayList();
	
	PollenAdapter(final PollenStatistics activity, final Context context) {
		super(context, LayoutIds.pollen_list_item);
		this.activity = activity;		
	}

	public final void addEntry(final PollenCount entry)
	{
		items.add(entry);
		
		// The initial check state comes from the entry's flag and sits at the same index as the
		// entry in items.
		this.activity.selectedPollens.add(entry.isFlagged());
		
		// super.add goes straight to ArrayAdapter.add, so it does not loop back through the
		// override below.
		super.add(entry);		
	}

	@Override
	public final void add(final Object object) {
		// Routing add through addEntry keeps selectedPollens in step. An object that is not a
		// PollenCount throws ClassCastException.
		this.addEntry((PollenCount)object);
	}		

	@Override
	public final long getItemId(final int position) {
		return position;
	}	

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) 
	{
		PollenViewHolder holder;
		
		// A new row is inflated without attaching it to parent, and its holder is stored as the
		// tag. A recycled row reuses that holder instead of looking its views up again.
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(LayoutIds.pollen_list_item, parent, false);
			holder = new PollenViewHolder(this.activity, convertView);
			convertView.setTag(holder);
		} 
		else{
			holder = (PollenViewHolder) convertView.getTag();
		}

		holder.bind((PollenCount)items.get(position), position);

		return convertView;
	}

}
