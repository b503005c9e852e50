package com.telmero.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telmero.Layouts;
import com.telmero.ViewIds;
import com.telmero.database.RecordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Resolves root categories into ListView cells for the root layout.
 */
final class CategoryRootAdapter extends ArrayAdapter {

    /** Reference to the CategoryRootLayout this adapter is used on. */
    final CategoryRootLayout layout;
    /** Roots shown, in list order. */
    private List items;

    CategoryRootAdapter(final CategoryRootLayout layout, final Context con) {
        super(con, Layouts.categoryCheckboxRow);
        this.items = new ArrayList();
        this.layout = layout;
    }

    public final void addItem(final RecordInfo root) {
        this.items.add(root);
        super.add(root);
    }

    @Override
    public final long getItemId(final int position) {
        // Ids equal positions; the item click listeners use the id as a list index.
        return position;
    }

    /**
     * The title is the root's name; a disabled root shows the subtitle and an italic title, and
     * root rows have no checkbox.
     */
    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(Layouts.categoryCheckboxRow, parent, false);
        }
        final RecordInfo root = (RecordInfo) this.items.get(position);
        final TextView title = (TextView) row.findViewById(ViewIds.title);
        title.setText(root.getTitle());
        if (root.isEnabled()) {
            row.findViewById(ViewIds.subtitle).setVisibility(View.GONE);
            title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL),
                    Typeface.NORMAL);
        } else {
            row.findViewById(ViewIds.subtitle).setVisibility(View.VISIBLE);
            title.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC),
                    Typeface.ITALIC);
        }
        row.findViewById(ViewIds.checkbox).setVisibility(View.GONE);
        return row;
    }
}
