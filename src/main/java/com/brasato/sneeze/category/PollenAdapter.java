/*
 * Feeds pollen categories into a list view. Each entry is appended to a private list, to the owner
 * layout's enabledFlags and to the superclass storage, so one position indexes all three. getView
 * binds the row at that position through a view holder kept in the row's tag.
 */
package com.brasato.sneeze.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.brasato.sneeze.LayoutIds;
import com.brasato.sneeze.database.PollenCount;

import java.util.ArrayList;
import java.util.List;

final class PollenAdapter extends ArrayAdapter {
    final PollenSettingLinearLayout owner;
    private List items;

    PollenAdapter(PollenSettingLinearLayout pollenSettingLinearLayout, Context context) {
        super(context, LayoutIds.pollen_setting_row);
        items = new ArrayList();
        owner = pollenSettingLinearLayout;
    }

    /**
     * Keeps the three lists the same length. The flag is copied from the entry's enabled state
     * when the entry is added, so later checkbox changes live in enabledFlags and not in the
     * entry.
     */
    public final void addEntry(PollenCount pollenCount) {
        items.add(pollenCount);
        owner.enabledFlags.add(Boolean.valueOf(pollenCount.isEnabled()));
        super.add(pollenCount);
    }

    @Override
    public final void add(Object obj) {
        addEntry((PollenCount) obj);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewgroup) {
        PollenViewHolder holder;
        // A recycled row already carries its holder in its tag, so inflating and looking up child
        // views only happens for new rows.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(LayoutIds.pollen_setting_row, viewgroup, false);
            holder = new PollenViewHolder(owner, view);
            view.setTag(holder);
        } else {
            holder = (PollenViewHolder) view.getTag();
        }
        holder.bind((PollenCount) items.get(position), position);
        return view;
    }
}
