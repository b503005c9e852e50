/*
 * Handles the add/rename button of the root category list. When the typed text holds more than
 * blanks, it renames the root at layout.sourceId in edit mode, or adds a new root under
 * layout.sectionKey otherwise. It then clears the field, hides the keyboard, shows the add icon
 * again, reloads the list and leaves edit mode. Blank input only shows a toast and changes
 * nothing.
 */
package com.telmero.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.telmero.Drawables;
import com.telmero.Strings;
import com.telmero.database.RecordInfo;
import com.telmero.tools.InputValidator;

/**
 * Adds a root category with the typed name, or in edit mode renames the chosen one.
 */
final class CategoryRootButtonClickListener implements View.OnClickListener {

    /** Reference to the CategoryRootLayout this callback is used on. */
    private final CategoryRootLayout layout;
    private EditText input;
    private FrogImageButton button;

    CategoryRootButtonClickListener(final CategoryRootLayout layout, final EditText input,
            final FrogImageButton button) {
        this.layout = layout;
        this.input = input;
        this.button = button;
    }

    @Override
    public final void onClick(final View view) {

        if (InputValidator.isValid(this.input.getText().toString())) {
            if (this.layout.editMode) {
                // sourceId is the row id that the long-click listener stored, used here as an
                // index into items, read before populateList runs below.
                final RecordInfo root = (RecordInfo) this.layout.items.get((int) this.layout.sourceId);
                this.layout.repository.renameRoot(root.getId(), root.getIdentifier(), this.input.getText().toString());
            } else {
                this.layout.repository.addRoot(this.input.getText().toString(), this.layout.sectionKey);
            }

            this.input.setText("");

            final InputMethodManager imm = (InputMethodManager) view
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.input.getWindowToken(), 0);

            // The add icon is restored because editMode is cleared below, so the next press adds.
            this.button.setImageDrawable(this.layout.getResources().getDrawable(Drawables.addIcon));

            this.layout.populateList();
            this.layout.editMode = false;
        } else {
            Toast.makeText(view.getContext(),
                    this.layout.getResources().getString(Strings.invalidInput),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
