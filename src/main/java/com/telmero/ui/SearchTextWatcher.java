package com.telmero.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.telmero.Drawables;

/**
 * Resets button icon once user deleted all characters of search text box.
 * 
 */
final class SearchTextWatcher implements TextWatcher {
    /** Reference to the CategoryCheckboxLayout this callback is used on. */
    final CategoryCheckboxLayout layout;
    private FrogImageButton button;

    /**
     * Constructor, only way for creating a watcher with the proper base
     * reference.
     * 
     * @param layout
     *            CategoryCheckboxLayout this watcher is used on
     */
    SearchTextWatcher(final CategoryCheckboxLayout layout,
            final FrogImageButton button) {
        this.layout = layout;
        this.button = button;
    }

    @Override
    public final void afterTextChanged(final Editable inputText) {
        // Emptying the box leaves edit mode: the icon returns to add, and the next add click
        // creates an entry. Non-empty text changes nothing, so typing never enters edit mode.
        if (inputText.length() == 0) {
            this.button.setImageDrawable(this.layout.getResources().getDrawable(
                    Drawables.addIcon));
            this.layout.editMode = false;
        }
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start,
            final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start,
            final int before, final int count) {
    }
}
