package com.telmero.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.telmero.Layouts;
import com.telmero.database.EntryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Resolves db objects into ListView cells for the category checkbox layout.
 * 
 * 
 */
final class CategoryCheckboxAdapter extends ArrayAdapter {

    /** Reference to the CategoryCheckboxLayout this adapter is used on. */
    final CategoryCheckboxLayout layout;
    /** List of entries to parser to UI model. */
    private List items;

    /**
     * Constructor, only way for creating an adapter with the proper base reference.
     * 
     * @param layout
     *            CategoryCheckboxLayout object this adapter is used on
     */
    CategoryCheckboxAdapter(final CategoryCheckboxLayout layout, final Context con) {
        super(con, Layouts.categoryCheckboxRow);
        // Three lists stay index-aligned: items here, the layout's checked states, and
        // ArrayAdapter's own storage. getView reads both mirrored lists by the same position.
        this.items = new ArrayList();
        this.layout = layout;
    }

    /**
     * Adds a checkbox entry to the list.
     * 
     * @param entry
     *            entry data
     */
    public final void addItem(final EntryInfo entry) {
        this.items.add(entry);
        this.layout.items.add(Boolean.valueOf(entry.usesScale()));

        // super.add keeps this from re-entering the add override below.
        super.add(entry);
    }

    @Override
    public final void add(final Object object) {
        // Routes add through addItem so the lists stay aligned; a non-EntryInfo argument throws
        // ClassCastException. insert, remove and clear are not routed.
        addItem((EntryInfo) object);
    }

    @Override
    public final long getItemId(final int position) {
        // Ids equal positions; the item click listeners use the id as a list index.
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView,
            final ViewGroup parent) {

        CategoryCheckboxHolder holder = null;
        View row = null;

        // Rows are recycled, with their holder kept in the view tag.
        if (convertView == null) {
            final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(Layouts.categoryCheckboxRow, parent, false);

            holder = new CategoryCheckboxHolder(this.layout, row);
            row.setTag(holder);
        } else {
            row = convertView;
            holder = (CategoryCheckboxHolder) row.getTag();
        }

        final EntryInfo entry = (EntryInfo) this.items.get(position);
        holder.bind(entry, position);

        return row;
    }
}
