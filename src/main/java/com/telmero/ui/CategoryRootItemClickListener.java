package com.telmero.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telmero.database.RecordInfo;

/**
 * Opens the item activity for the selected root category.
 *
 */
final class CategoryRootItemClickListener implements
        AdapterView.OnItemClickListener {

    /** Reference to the CategoryRootLayout this callback is used on. */
    final CategoryRootLayout layout;

    /**
     * Constructor, only way for creating a listener with the proper base reference.
     *
     * @param layout
     *            CategoryRootLayout object this listener is used for
     */
    CategoryRootItemClickListener(final CategoryRootLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View row,
            final int position, final long id) {

        this.layout.hideDeleteView();

        // The row id is used as the index into items, so it must equal the row position.
        final String content = ((RecordInfo) this.layout.items.get((int) id)).getIdentifier();
        final Intent intent = new Intent(this.layout.getContext(), this.layout.itemClass);

        // The root identifier travels under this extra key; the receiving activity has to read the same
        // key.
        intent.putExtra("CATEGORY_ROOT_IDENTIFIER", content);
        this.layout.getContext().startActivity(intent);
    }
}
