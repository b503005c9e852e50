package com.telmero.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.telmero.Drawables;
import com.telmero.Strings;
import com.telmero.database.EntryInfo;
import com.telmero.tools.InputValidator;

/**
 * Handles click events in the area to add a new group.
 * 
 * 
 */
final class CategoryAddClickListener implements View.OnClickListener {
    /** Reference to the CategoryCheckboxLayout this callback is used on. */
    private final CategoryCheckboxLayout layout;
    private EditText input;
    private FrogImageButton button;

    /**
     * Constructor, only way for creating a listener with the proper base
     * reference.
     * 
     * @param layout
     *            CategoryCheckboxLayout object this listener is used for
     */
    CategoryAddClickListener(final CategoryCheckboxLayout layout,
            final EditText input, final FrogImageButton button) {
        this.layout = layout;
        this.input = input;
        this.button = button;
    }

    @Override
    public final void onClick(final View view) {

        // Invalid text shows a toast and leaves the text, icon and edit mode as they are.
        if (InputValidator.isValid(this.input.getText().toString())) {
            // In edit mode the entry at sourceId is updated; otherwise a new entry is added to the
            // current section.
            if (this.layout.editMode) {
                // Update the entry
                this.layout.repository.renameChild(
                        ((EntryInfo) this.layout.categories.get(
                                (int) this.layout.sourceId)).getId(),
                                this.layout.section.getId(),
                                this.input.getText().toString());
            } else {
                // Save the entry
                this.layout.repository.addChild(this.layout.section.getId(),
                        this.input.getText().toString(), layout.changed);
            }

            // After saving: clear the box, hide the keyboard, restore the add icon, rebuild the
            // list, then leave edit mode.
            this.input.setText("");

            final InputMethodManager imm = (InputMethodManager) view
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.input.getWindowToken(), 0);

            this.button.setImageDrawable(this.layout.getResources()
                    .getDrawable(Drawables.addIcon));

            this.layout.populateList();
            this.layout.editMode = false;
        } else {
            Toast.makeText(view.getContext(),
                    this.layout.getResources().getString(Strings.invalidInput),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
