/*
 * Shows the child categories of one root section as a list. It also provides a title, a search
 * field, an add button and an action list offering add, edit and hide. showSection drives
 * everything: it stores the repository, looks up the section, applies the detail and note flags,
 * builds the action list, attaches the listeners and fills the list. The listener classes receive
 * this layout and work on its package-level fields. The flags set through setShowDetails and
 * enableMore take effect only at the next showSection call.
 */
package com.telmero.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telmero.R;
import com.telmero.database.EntryInfo;
import com.telmero.database.RecordInfo;
import com.telmero.sound.SoundManager;
import com.telmero.tools.CategoryStore;
import com.telmero.ui.dialog.ListDialog;
import com.telmero.ui.popup.PopupMenuItem;

import java.util.ArrayList;
import java.util.List;

public class CategoryCheckboxLayout extends LinearLayout {

    long sourceId = -1;

    boolean editMode;

    ArrayList items = new ArrayList();

    CategoryStore repository;

    RecordInfo section;

    /**
     * Holds the children loaded by the most recent populateList call.
     */
    List categories;

    /**
     * Read only by showSection, and only in portrait. It controls the footer's visibility.
     */
    private boolean showDetails = false;

    /**
     * Read only by showSection, and only in portrait. It controls the note's visibility.
     */
    private boolean showMore = false;

    boolean changed = false;

    /** Action list of the rows, with the delete action. */
    private ListDialog dialog;

    /**
     * All three constructors inflate the same layout into this view.
     */
    public CategoryCheckboxLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        factory.inflate(R.layout.sp_layout_checkbox_list, this);
    }


    public CategoryCheckboxLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        factory.inflate(R.layout.sp_layout_checkbox_list, this);
    }


    public CategoryCheckboxLayout(Context context) {
        super(context);

        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        factory.inflate(R.layout.sp_layout_checkbox_list, this);
    }


    /**
     * Plays the sound only when "buttonClick" is registered; otherwise nothing happens.
     */
    static void playClickSound() {
        SoundManager audio = SoundManager.getInstance();
        if (SoundManager.getSoundId("buttonClick") != null) {
            audio.playSound("buttonClick");
        }
    }


    static void showConfirmDialog(CategoryCheckboxLayout layout) {
        // The dialog cannot be cancelled, so the user must choose the positive delete listener or
        // the negative cancel listener.
        new AlertDialog.Builder(layout.getContext()).setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.sp_dialog_title).setMessage(R.string.sp_dialog_message).setCancelable(false)
                .setPositiveButton(R.string.sp_dialog_positive, new DeleteDialogListener(layout))
                .setNegativeButton(R.string.sp_dialog_negative, new CancelDialogListener(layout))
                .show();
    }


    static void playPaperSound() {
        SoundManager audio = SoundManager.getInstance();
        if (SoundManager.getSoundId("paper") != null) {
            audio.playSound("paper");
        }
    }


    /**
     * Build a list of the section's child categories.
     * 
     */
    final void populateList() {

        // Needs repository and section, which showSection sets. Called before showSection, this
        // line fails on null.
        ListView listView = (ListView) this.findViewById(R.id.sp_root_layout_list);
        // Each call builds a fresh adapter, so the list is replaced wholesale rather than updated.
        CategoryCheckboxAdapter adapter = new CategoryCheckboxAdapter(this, getContext());

        items.clear();

        categories = repository.listChildren(section.getId());

        for (int i = 0; i < categories.size(); i++) {
            adapter.addItem((EntryInfo) categories.get(i));
        }

        listView.setAdapter(adapter);
    }


    /**
     * Closes the action list, with its delete action, if it is open.
     */
    final void hideDeleteView() {
        // Does nothing before showSection has created the dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    public final void markChanged() {
        changed = true;
    }


    public final void showSection(final CategoryStore repository, final String sectionTitle) {

        final Context context = getContext();
        this.repository = repository;

        Resources resources;
        Configuration configuration;

        resources = getResources();
        configuration = resources.getConfiguration();

        boolean isPortrait = true;
        // Any orientation other than landscape counts as portrait.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isPortrait = false;
        }

        section = repository.findRoot(sectionTitle);

        TextView label = (TextView) findViewById(R.id.sp_root_title);
        label.setText(section.getTitle());

        // In landscape the footer and note keep whatever visibility the layout gives them.
        if (isPortrait == true) {

            if (showDetails == true) {
                findViewById(R.id.sp_root_layout_footer).setVisibility(View.VISIBLE);
            }
            else {
                findViewById(R.id.sp_root_layout_footer).setVisibility(View.GONE);
            }

            if (showMore == true) {
                findViewById(R.id.sp_root_layout_note).setVisibility(View.VISIBLE);
            }
            else {
                findViewById(R.id.sp_root_layout_note).setVisibility(View.GONE);
            }
        }

        /*
         * Attach listeners
         */
        final FrogImageButton parent = (FrogImageButton) findViewById(R.id.sp_root_layout_add);

        // Action ids 1, 2 and 3 identify add, edit and hide to the dialog listeners.
        PopupMenuItem addItem = new PopupMenuItem(1, resources.getString(R.string.sp_action_add), resources.getDrawable(R.drawable.ic_action_add));
        PopupMenuItem editItem = new PopupMenuItem(2, resources.getString(R.string.sp_action_edit), resources.getDrawable(R.drawable.ic_action_edit));
        PopupMenuItem hideItem = new PopupMenuItem(3, resources.getString(R.string.sp_action_hide), resources.getDrawable(R.drawable.ic_action_remove));

        // A new dialog is built on every showSection call, so hideDeleteView closes only the
        // latest one.
        dialog = new ListDialog(getContext());
        dialog.addItem(addItem);
        dialog.addItem(editItem);
        dialog.addItem(hideItem);

        dialog.addListener(new CategoryLayoutActionListener(this, parent));

        dialog.addListener(new CategoryCheckboxListener(this));

        final EditText searchText = (EditText) findViewById(R.id.sp_root_layout_search);
        searchText.addTextChangedListener(new SearchTextWatcher(this, parent));

        final ListView listView = (ListView) this.findViewById(R.id.sp_root_layout_list);
        listView.setOnItemClickListener(new CategoryItemClickListener(this, dialog));

        parent.setOnClickListener(new CategoryAddClickListener(this, searchText, parent));

        // The list is filled only after the listeners are in place.
        populateList();

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard after setup, using the search field's window token.
        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
    }


    public final void setShowDetails(Boolean showPreferences) {
        // Unboxes the argument, so a null Boolean throws NullPointerException.
        showDetails = showPreferences.booleanValue();
    }


    public final void enableMore() {
        // There is no way to turn this off again. Like showDetails, it applies at the next
        // showSection.
        showMore = true;
    }
}
