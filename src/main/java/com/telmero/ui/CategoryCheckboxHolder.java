package com.telmero.ui;

import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telmero.ViewIds;
import com.telmero.database.EntryInfo;

/**
 * Fills a custom checkbox list view cell with life.
 * 
 * 
 */
final class CategoryCheckboxHolder {

    /** Reference to the CategoryCheckboxLayout this logic is used on. */
    final CategoryCheckboxLayout layout;

    /** Title item. * */
    private TextView title;
    /** Subtitle item. * */
    private TextView subtitle;
    /** Checkbox item. **/
    private CheckBox checkBox;

    /**
     * Inits fields and ui.
     * 
     * @param layout
     *            CategoryCheckboxLayout object this ui logic is used on
     * @param row
     *            container
     */
    CategoryCheckboxHolder(final CategoryCheckboxLayout layout, final View row) {
        this.layout = layout;
        this.title = (TextView) row.findViewById(ViewIds.title);
        this.subtitle = (TextView) row.findViewById(ViewIds.subtitle);
        this.checkBox = (CheckBox) row.findViewById(ViewIds.checkbox);
    }

    /**
     * Sets the content bound to the ui.
     * 
     * @param entry
     *            data to bind
     * @param position
     *            index in list
     */
    final void bind(final EntryInfo entry, final int position) {
        if (entry != null) {
            this.title.setText(entry.getName());
        }

        // Enabled entries show no subtitle and a normal title; others show the subtitle and an
        // italic title.
        if (entry.isEnabled()) {
            this.subtitle.setVisibility(View.GONE);
            this.title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL),
                    Typeface.NORMAL);
        } else {
            this.subtitle.setVisibility(View.VISIBLE);
            this.title.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC),
                    Typeface.ITALIC);
        }

        // The checked state comes from the layout's list, not from the entry, so user toggles
        // survive row recycling.
        this.checkBox.setChecked((Boolean) (this.layout.items.get(position)));
        // Listeners are replaced on each bind so a recycled row acts on its current position and
        // entry. Saving happens only on click, so setChecked above writes nothing to the
        // repository.
        this.checkBox.setOnClickListener(new CheckboxClickListener(this, position, entry));
        this.checkBox.setOnCheckedChangeListener(new CheckboxChangeListener(this));
    }
}
