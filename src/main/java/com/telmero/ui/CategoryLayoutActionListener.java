/*
 * Carries out an action picked in the list dialog on the entry at the layout's sourceId. Action 1
 * loads that entry's name into the input box, forces the soft keyboard open, swaps the button to
 * the edit icon and sets editMode. Action 2 opens the delete confirmation, and action 3 toggles
 * the entry in the repository. The list is repopulated after any action number, even one that
 * matches no branch.
 */
package com.telmero.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.telmero.Drawables;
import com.telmero.ViewIds;
import com.telmero.database.EntryInfo;
import com.telmero.ui.dialog.ItemActionListener;
import com.telmero.ui.dialog.ListDialog;

/**
 * Handles the item action listener of the list dialog.
 *
 */
final class CategoryLayoutActionListener implements ItemActionListener {

    /** Reference to the CategoryCheckboxLayout this callback is used on. */
    private CategoryCheckboxLayout layout;

    private FrogImageButton button;

    /**
     * Constructor, only way for creating a Callback with the proper base reference.
     * 
     * @param layout
     *            CategoryCheckboxLayout object this Callback is used on
     */
    CategoryLayoutActionListener(final CategoryCheckboxLayout layout, final FrogImageButton button) {
        this.layout = layout;
        this.button = button;
    }

    @Override
    public final void onItemAction(final ListDialog sender, final int selected,
            final int action) {
        sender.setSelectedIndex(selected);

        // Rename
        if (action == 1) {
            final EditText input = (EditText) this.layout.findViewById(ViewIds.categoryInput);
            // sourceId is set by CategoryItemClickListener when a row is clicked, so a row click
            // has to come before any action.
            input.setText(((EntryInfo) this.layout.categories.get((int) this.layout.sourceId))
                    .getName());

            // The cursor goes to the end so typing extends the current name.
            input.setSelection(input.getText().length());
            input.requestFocus();

            final InputMethodManager imm = (InputMethodManager) this.layout
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

            this.button.setImageDrawable(this.layout.getResources()
                    .getDrawable(Drawables.editIcon));
            // With editMode set, the next add click renames the entry at sourceId instead of
            // adding one; SearchTextWatcher clears it once the box is emptied.
            this.layout.editMode = true;
            // Delete
        } else if (action == 2) {
            CategoryCheckboxLayout.showConfirmDialog(this.layout);
        } else if (action == 3) {
            this.layout.repository.toggleChild(((EntryInfo) this.layout.categories.get(
                    (int) this.layout.sourceId)).getId());
        }

        this.layout.populateList();
    }
}
