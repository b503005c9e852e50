/*
 * Caches the name, status and checkbox views of one pollen row and binds a PollenCount to them.
 * The enabled state comes from the owner's enabledFlags at the row's position, not from the entry.
 */
package com.brasato.sneeze.category;

import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brasato.sneeze.Ids;
import com.brasato.sneeze.database.PollenCount;

final class PollenViewHolder {
    final PollenSettingLinearLayout owner;
    TextView nameText;
    TextView statusText;
    private CheckBox enabledBox;

    PollenViewHolder(PollenSettingLinearLayout pollenSettingLinearLayout, View view) {
        owner = pollenSettingLinearLayout;
        nameText = (TextView) view.findViewById(Ids.pollen_name);
        statusText = (TextView) view.findViewById(Ids.pollen_status);
        enabledBox = (CheckBox) view.findViewById(Ids.pollen_enabled);
    }

    final void bind(PollenCount pollenCount, int position) {
        nameText.setText(pollenCount.getName());
        // Enabled rows hide the status text and use the normal style. Disabled rows show it and
        // use italics.
        if (((Boolean) owner.enabledFlags.get(position)).booleanValue()) {
            statusText.setVisibility(View.GONE);
            nameText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL), Typeface.NORMAL);
        } else {
            statusText.setVisibility(View.VISIBLE);
            nameText.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC), Typeface.ITALIC);
        }
        enabledBox.setChecked(((Boolean) owner.enabledFlags.get(position)).booleanValue());
        // A new listener is attached on every bind because a recycled row can be shown at another
        // position with another entry. Because it is a click listener, the setChecked call above
        // does not trigger a database write.
        enabledBox.setOnClickListener(new PollenCheckListener(this, position, pollenCount));
    }
}
