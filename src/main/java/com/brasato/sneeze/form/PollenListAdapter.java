/*
 * List adapter for the pollen rows that keeps its own list of PollenCount items beside the base
 * adapter's store and builds each row through a PollenItemHolder kept in the view tag, so recycled
 * rows skip the inflate and view lookups.
 */
package com.brasato.sneeze.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.brasato.sneeze.LayoutIds;
import com.brasato.sneeze.database.PollenCount;

import java.util.ArrayList;
import java.util.List;

final class PollenListAdapter extends ArrayAdapter {
	private List items = new ArrayList();
	private final AddEntry entry;
	
	public PollenListAdapter(AddEntry formEntry, Context context) {
		super(context, LayoutIds.pollenItem);
		entry = formEntry;
	}
	
	/**
	 * Each item goes into both the private list and the base adapter, so getView's index into
	 * items lines up with the base count.
	 */
	public void addItem(PollenCount pollen) {
		items.add(pollen);
		// The call goes to super.add and not to this class's add, which would loop back into
		// addItem.
		super.add(pollen);
	}
	
	/**
	 * A base-style add goes through addItem so both stores stay in step; anything that is not a
	 * PollenCount throws ClassCastException.
	 */
	public void add(Object o) {
		addItem((PollenCount) o);
	}
	
	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		PollenItemHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);			
			convertView = inflater.inflate(LayoutIds.pollenItem, parent, false);
			holder = new PollenItemHolder(entry, convertView);
			convertView.setTag(holder);
		}
		else {
			holder = (PollenItemHolder) convertView.getTag();
		}
		final PollenCount pollen = (PollenCount) items.get(position);
		holder.bind(pollen);		
		return convertView;
	}
}
