/*
 * Lists the root categories for a section key. It has a title, a footer note, a search field, an
 * add button and an action list opened by long press. init stores the repository, section key and
 * entity class, builds the action list from the show flags, attaches the listeners and fills the
 * list. The listener classes read and change this layout through its package-level fields.
 * hideOptions must run before init to have any effect, because the flags are read only while init
 * builds the action list.
 */
package com.telmero.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telmero.R;
import com.telmero.database.RecordInfo;
import com.telmero.sound.SoundManager;
import com.telmero.tools.CategoryStore;
import com.telmero.ui.dialog.ListDialog;
import com.telmero.ui.popup.PopupMenuItem;

import java.util.List;

public class CategoryRootLayout extends LinearLayout {

    /**
     * Starts at -1; the shown code never changes it.
     */
    long sourceId = -1;

    boolean editMode;

    List items;

    CategoryStore repository;

    String sectionKey;

    /**
     * The entity class given to init and stored for the listeners.
     */
    Class itemClass;

    /**
     * The three flags decide which entries init adds to the action list. All three start true.
     */
    private boolean showAdd = true;

    private boolean showEdit = true;

    private boolean showDelete = true;

    /** Action list of the rows, with the delete action. */
    private ListDialog actions;

    public CategoryRootLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        factory.inflate(R.layout.sp_layout_root_list, this);
    }


    public CategoryRootLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        factory.inflate(R.layout.sp_layout_root_list, this);
    }


    public CategoryRootLayout(Context context) {
        super(context);

        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        factory.inflate(R.layout.sp_layout_root_list, this);
    }


    /**
     * Plays the click sound only when "buttonClick" is registered.
     */
    static void playClickSound() {
        SoundManager audio = SoundManager.getInstance();
        if (SoundManager.getSoundId("buttonClick") != null) {
            audio.playSound("buttonClick");
        }
    }


    static void playPaperSound() {
        SoundManager audio = SoundManager.getInstance();
        if (SoundManager.getSoundId("paper") != null) {
            audio.playSound("paper");
        }
    }


    static void showConfirmDialog(CategoryRootLayout layout) {
        // The dialog cannot be cancelled. The user must choose the positive confirm listener or
        // the negative cancel listener.
        new AlertDialog.Builder(layout.getContext()).setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.sp_dialog_title).setMessage(R.string.sp_dialog_message).setCancelable(false)
                .setPositiveButton(R.string.sp_dialog_positive, new RootDialogConfirmListener(layout))
                .setNegativeButton(R.string.sp_dialog_negative, new RootDialogCancelListener(layout))
                .show();
    }


    /**
     * Build a list of the root categories.
     */
    final void populateList() {

        // Needs the repository and sectionKey that init sets. Before init this fails on null.
        ListView listView = (ListView) this.findViewById(R.id.sp_root_layout_list);
        CategoryRootAdapter adapter = new CategoryRootAdapter(this, getContext());

        // items is replaced with the freshly loaded list, and a new adapter is built on each call.
        items = repository.listRoots(sectionKey, true);

        for (int i = 0; i < items.size(); i++) {
            adapter.addItem((RecordInfo) items.get(i));
        }

        listView.setAdapter(adapter);
    }


    /**
     * Closes the action list, with its delete action, if it is open.
     */
    final void hideDeleteView() {
        // Does nothing before init has created the action list.
        if (actions != null) {
            actions.dismiss();
        }
    }


    /**
     * Override item options
     */
    public final void hideOptions() {
        // After this, init builds an action list with only the hide entry (id 3), and nextId stays
        // 0.
        showAdd = false;
        showEdit = false;

        showDelete = true;
    }


    /**
     * Sets up the action menu, the search field and the list.
     */
    public final void init(final CategoryStore repository, final String sectionKey, Class parentEntity) {

        // number of add and edit options shown before the hide option
        int nextId = 0;

        // These fields must be set before populateList at the end of init, which reads them.
        this.repository = repository;
        this.sectionKey = sectionKey;
        this.itemClass = parentEntity;

        /*
         * Attach listeners
         */
        final FrogImageButton addButton = (FrogImageButton) findViewById(R.id.sp_root_layout_add);

        actions = new ListDialog(getContext());
        if (showAdd == true) {
            final String addTitle = getResources().getString(R.string.sp_action_add);
            final Drawable iconDrawable = getResources().getDrawable(R.drawable.ic_action_add);
            // The ids stay 1, 2 and 3 whichever entries are shown, so the listeners can tell the
            // actions apart by id.
            PopupMenuItem addItem = new PopupMenuItem(1, addTitle, iconDrawable);
            actions.addItem(addItem);
            nextId++;
        }

        if (showEdit == true) {
            final String editTitle = getResources().getString(R.string.sp_action_edit);
            final Drawable iconDrawable = getResources().getDrawable(R.drawable.ic_action_edit);
            PopupMenuItem editItem = new PopupMenuItem(2, editTitle, iconDrawable);
            actions.addItem(editItem);
            nextId++;
        }

        if (showDelete == true) {
            final String hideTitle = getResources().getString(R.string.sp_action_hide);
            final Drawable iconDrawable = getResources().getDrawable(R.drawable.ic_action_remove);
            PopupMenuItem hideItem = new PopupMenuItem(3, hideTitle, iconDrawable);
            actions.addItem(hideItem);
        }

        actions.addListener(new CategoryRootActionListener(this, addButton));

        actions.addListener(new CategoryRootCallback(this));

        final EditText searchText = (EditText) findViewById(R.id.sp_root_layout_search);
        searchText.addTextChangedListener(new RootSearchTextWatcher(this, addButton));

        final ListView listView = (ListView) this.findViewById(R.id.sp_root_layout_list);
        listView.setOnItemClickListener(new CategoryRootItemClickListener(this));
        // With every entry shown, nextId is 2 and the list holds ids 1, 2 and 3. After hideOptions
        // it is 0 and only id 3 remains.
        listView.setOnItemLongClickListener(new CategoryRootLongClickListener(this, actions, nextId));

        addButton.setOnClickListener(new CategoryRootButtonClickListener(this, searchText, addButton));

        // The list is filled only after every listener is attached.
        populateList();
    }


    public final void setTitle(String title) {
        TextView label = (TextView) findViewById(R.id.sp_root_title);
        // Sets the text only; visibility comes from the layout.
        label.setText(title);
    }


    public final void setFooter(String message) {
        // Writes into sp_root_layout_note; whether it shows depends on the layout.
        TextView label = (TextView) findViewById(R.id.sp_root_layout_note);
        label.setText(message);
    }
}
