/*
 * Caches the title and badge views of one pollen row and fills them from a PollenCount, with the
 * count shown as a drawable beside the name and the badge hidden in every case.
 */
package com.brasato.sneeze.form;

import android.view.View;
import android.widget.TextView;

import com.brasato.sneeze.Ids;
import com.brasato.sneeze.database.PollenCount;

final class PollenItemHolder {
	private TextView title;
	private TextView badge;
	private final AddEntry entry;
	
	public PollenItemHolder(AddEntry formEntry, View convertView) {
		entry = formEntry;
		title = (TextView) convertView.findViewById(Ids.pollenTitle);
		badge = (TextView) convertView.findViewById(Ids.pollenBadge);
	}
	
	public final void bind(PollenCount pollen) {
		if (pollen != null) {
			// The drawable is found by name from the count; for example, a count of 3 looks up
			// box_pollen_3 among this package's drawables.
			final int pollenResource = entry.getResources().getIdentifier("box_pollen_" + pollen.getCount(), "drawable", entry.getPackageName());
			title.setCompoundDrawablesWithIntrinsicBounds(null, null, entry.getResources().getDrawable(pollenResource), null);
			title.setText("- " + pollen.getName());
		}
		else {
			// A null pollen clears the drawable but leaves the old title text.
			title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		badge.setVisibility(View.GONE);
	}

}
