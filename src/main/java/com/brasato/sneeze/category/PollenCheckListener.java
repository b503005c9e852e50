/*
 * Handles a click on a row's checkbox in the pollen settings list. It records the new checked
 * state in the owner's enabledFlags and writes it as the ENABLED column of every category row with
 * the same pollen type and country. It then restyles the row the same way the view holder does and
 * plays a click sound when one is available.
 */
package com.brasato.sneeze.category;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckBox;

import com.telmero.sound.SoundManager;
import com.brasato.sneeze.database.PollenCount;
import com.brasato.sneeze.database.SneezeDbHelper;

final class PollenCheckListener implements android.view.View.OnClickListener {
    private static final boolean assertionsOff = !PollenSettingLinearLayout.class.desiredAssertionStatus();
    final PollenViewHolder holder;
    final int position;
    final PollenCount entry;

    PollenCheckListener(PollenViewHolder pollenViewHolder, int position, PollenCount pollenCount) {
        holder = pollenViewHolder;
        this.position = position;
        entry = pollenCount;
    }

    @Override
    public final void onClick(View view) {
        boolean checked = ((CheckBox) view).isChecked();
        // The flag is stored first so that a later rebind of this position shows the new state,
        // since the PollenCount itself is not changed.
        holder.owner.enabledFlags.set(position, Boolean.valueOf(checked));
        if (!assertionsOff && entry == null) {
            throw new AssertionError();
        }
        // A new helper is opened for each click and closed at the end of onClick.
        SneezeDbHelper sneezedbhelper = new SneezeDbHelper(holder.owner.getContext());
        sneezedbhelper.open();
        if (checked) {
            String country = entry.getCountry();
            String pollenType = entry.getPollenType().getLabel();
            ContentValues contentvalues = new ContentValues();
            contentvalues.put("ENABLED", Integer.valueOf(1));
            // The where clause has no month condition, so one click switches the type on for all
            // of the country's months at once.
            sneezedbhelper.updateRows("tbl_pollen_category", contentvalues, (new StringBuilder("POLLEN_TYPE=")).append(DatabaseUtils.sqlEscapeString(String.valueOf(pollenType))).append(" AND ").append("country").append("=").append(DatabaseUtils.sqlEscapeString(country.toUpperCase())).toString());
            holder.statusText.setVisibility(View.GONE);
            holder.nameText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL), Typeface.NORMAL);
        } else {
            String country = entry.getCountry();
            String pollenType = entry.getPollenType().getLabel();
            ContentValues contentvalues = new ContentValues();
            contentvalues.put("ENABLED", Integer.valueOf(0));
            // Same update with ENABLED 0, turning the type off for every month of the country.
            sneezedbhelper.updateRows("tbl_pollen_category", contentvalues, (new StringBuilder("POLLEN_TYPE=")).append(DatabaseUtils.sqlEscapeString(String.valueOf(pollenType))).append(" AND ").append("country").append("=").append(DatabaseUtils.sqlEscapeString(country.toUpperCase())).toString());
            holder.statusText.setVisibility(View.VISIBLE);
            holder.nameText.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC), Typeface.ITALIC);
        }
        sneezedbhelper.close();
        SoundManager soundmanager = SoundManager.getInstance();
        // The sound plays only when getSoundId gives a non-null id for buttonClick.
        if (SoundManager.getSoundId("buttonClick") != null)
            soundmanager.playSound("buttonClick");
    }
}
