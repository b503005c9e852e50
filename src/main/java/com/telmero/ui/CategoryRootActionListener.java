package com.telmero.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.telmero.Drawables;
import com.telmero.ViewIds;
import com.telmero.database.RecordInfo;
import com.telmero.tools.TextFormatter;
import com.telmero.ui.dialog.ItemActionListener;
import com.telmero.ui.dialog.ListDialog;

/**
 * Handles actions inside the action list dialogue.
 *
 */
final class CategoryRootActionListener implements ItemActionListener {

    /** Reference to the CategoryRootLayout this callback is used on. */
    final CategoryRootLayout layout;

    private FrogImageButton button;

    /**
     * Constructor, only way for creating a Callback with the proper base reference.
     *
     * @param layout
     *            CategoryRootLayout object this Callback is used on
     */
    CategoryRootActionListener(final CategoryRootLayout layout, final FrogImageButton button) {
        this.layout = layout;
        this.button = button;
    }

    /**
     * Action 1 renames, 2 asks to delete, 3 toggles the record. sourceId is the stored list
     * position and indexes items.
     */
    @Override
    public final void onItemAction(final ListDialog sender, final int selected,
            final int action) {

        sender.setSelectedIndex(selected);

        // Rename
        if (action == 1) {
            final EditText input = (EditText) this.layout.findViewById(ViewIds.categoryInput);
            // The rename box gets the formatted title, the cursor goes to its end, and the
            // keyboard is forced open.
            input.setText(TextFormatter.format(((RecordInfo) this.layout.items
                    .get((int) this.layout.sourceId)).getTitle()));

            input.setSelection(input.getText().length());
            input.requestFocus();

            final InputMethodManager imm = (InputMethodManager) this.layout
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

            this.button.setImageDrawable(this.layout.getResources().getDrawable(
                    Drawables.editIcon));
            // Edit mode; RootSearchTextWatcher clears it once the box is emptied.
            this.layout.editMode = true;

            // Delete
        } else if (action == 2) {
            CategoryRootLayout.showConfirmDialog(this.layout);
        } else if (action == 3) {
            this.layout.repository.toggleRoot(((RecordInfo) this.layout.items.get(
                    (int) this.layout.sourceId)).getId());
        }

        // Rebuilt after every action code, unknown ones included.
        this.layout.populateList();
    }
}
