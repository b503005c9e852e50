package com.telmero.ui;

import android.view.View;
import android.widget.AdapterView;

import com.telmero.Strings;
import com.telmero.database.EntryInfo;
import com.telmero.ui.dialog.ListDialog;

/**
 * Handles the item clicks from the main list.<br/>
 * 
 * Updates the action list for the clicked entry and anchors it to the row.
 * 
 * 
 */
final class CategoryItemClickListener implements AdapterView.OnItemClickListener {

	/** Reference to the CategoryCheckboxLayout this callback is used on. */
	private final CategoryCheckboxLayout layout;
	private ListDialog listHelper;

	/**
	 * Constructor, only way for creating a listener with the proper base
	 * reference.
	 * 
	 * @param layout
	 *            CategoryCheckboxLayout object this listener is used for
	 */
	CategoryItemClickListener(final CategoryCheckboxLayout layout,
			final ListDialog listHelper) {
		this.layout = layout;
		this.listHelper = listHelper;
	}

	@Override
	public final void onItemClick(final AdapterView<?> list, final View view,
			final int position, final long positionCopy) {
	    this.layout.hideDeleteView();

		// The row id is used as the index into categories, which holds only while the adapter's
		// ids equal positions.
		final long entryId = ((EntryInfo) this.layout.categories.get(
				(int) positionCopy)).getId();

		if (this.layout.repository.isChildEnabled(entryId)) {
		    // Item 2 of the action list gets the label matching the entry's current selection
		    // state.
		    this.listHelper.setItemText(2, this.layout.getResources().getString(Strings.selectedLabel));
		} else {
		    this.listHelper.setItemText(2, this.layout.getResources().getString(Strings.unselectedLabel));
		}
		
		this.listHelper.refresh();
		this.listHelper.anchorTo(view);
		// Stored for the action, delete and add listeners, which later read the entry at this
		// index.
		this.layout.sourceId = positionCopy;
	}
}
