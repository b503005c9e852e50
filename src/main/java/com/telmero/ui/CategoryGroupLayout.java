/*
 * Builds a grouped editor. Each root section of a type gets a header with a toggle, followed by a
 * panel of child category rows. Each row has a checkbox and, for scaled categories, a seek bar.
 * loadFromSource sets the source id and section key, then runs showSections. For each section,
 * showSections calls addChildRows, which pre-checks rows and sets seek bar values from stored
 * links when the source id is positive. saveSelections finds each row again through view tags: the
 * checkbox tag is the child id as a Long, and the seek bar tag is "groupseekbar" plus that id. It
 * then saves checked rows with their scale and deletes the links of unchecked rows.
 */
package com.telmero.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telmero.R;
import com.telmero.database.ColumnInfo;
import com.telmero.database.EntryInfo;
import com.telmero.database.RecordInfo;
import com.telmero.sound.SoundManager;
import com.telmero.tools.CategoryStore;

import java.util.LinkedList;
import java.util.List;

public class CategoryGroupLayout extends LinearLayout {

    private CategoryStore repository;

    /**
     * Collects the id of every row added, checked or not. saveSelections walks this list.
     */
    private List selectedIds;

    /**
     * -1 means no source. Only values above 0 make addChildRows look up stored selections.
     */
    private long sourceId;

    /**
     * Section key passed to loadSelection when reading stored links.
     */
    private String sectionKey;

    private boolean showDetails = false;

    boolean showMore = true;

    /**
     * Passed to listRoots to choose which sections showSections lists.
     */
    private boolean includeHidden = false;

    /**
     * The row layout. It must contain name_check, and may contain sp_root_title, seek_bar and
     * sp_root_separator.
     */
    private int layoutRes;

    SoundManager soundPlayer;

    /**
     * Applied to seek bars only when it is non-null.
     */
    private Drawable progressDrawable;


    public CategoryGroupLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedIds = new LinkedList();
        sourceId = -1;

        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        factory.inflate(R.layout.sp_layout_group_list, this);

        layoutRes = R.layout.sp_layout_group_item;

        soundPlayer = SoundManager.getInstance();
        // Each constructor initialises the shared SoundManager with this view's context.
        soundPlayer.init(getContext());
    }


    public CategoryGroupLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        selectedIds = new LinkedList();
        sourceId = -1;

        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        factory.inflate(R.layout.sp_layout_group_list, this);

        layoutRes = R.layout.sp_layout_group_item;

        soundPlayer = SoundManager.getInstance();
        soundPlayer.init(getContext());
    }


    public CategoryGroupLayout(Context context) {
        super(context);
        selectedIds = new LinkedList();
        sourceId = -1;

        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        factory.inflate(R.layout.sp_layout_group_list, this);

        layoutRes = R.layout.sp_layout_group_item;

        soundPlayer = SoundManager.getInstance();
        soundPlayer.init(getContext());
    }


    private void addChildRows(LayoutInflater inflater, ViewGroup parent, long sectionId) {

        // The true flag is passed through to listChildren unchanged.
        List children = repository.listChildren(sectionId, true);

        for (int i = 0; i < children.size(); i++) {

            int scaleValue = 0;
            boolean selected = false;
            EntryInfo child = (EntryInfo) children.get(i);

            /*
             * this is a source editor for an entry, we need to see if this category has been selected or not
             */
            if (sourceId > 0) {

                long childId = ((EntryInfo) children.get(i)).getId();

                ColumnInfo link = repository.loadSelection(childId, sourceId, sectionKey);
                // Only a link for which hasName() is true counts as stored. Otherwise the row
                // starts unchecked with scale 0.
                if (link.hasName()) {

                    final boolean checked = link.isChecked();
                    if (checked == true) {

                        selected = true;
                        scaleValue = link.getScale();

                        // setUseScale(1) for a stored scale above 1 is called before the usesScale()
                        // check that decides whether the seek bar is shown.
                        if (scaleValue > 1) {
                            child.setUseScale(1);
                        }
                    }
                }
            }

            // A row is added only when the child is enabled and not deleted, or when it was
            // selected. Every other child is skipped.
            if (!(child.isEnabled() && !child.isDeleted()) && (selected == false)) {
                continue;
            }

            ViewGroup view = (ViewGroup) inflater.inflate(layoutRes, null);

            CheckBox checkbox = (CheckBox) view.findViewById(R.id.name_check);
            checkbox.setOnClickListener(new CategoryGroupClickListener(this));
            // A one-element array, so the touch listener and this method share one mutable flag.
            // It starts true for pre-selected rows.
            final boolean[] helper = { false };

            TextView label = (TextView) view.findViewById(R.id.sp_root_title);
            if (label != null) {
                label.setText(child.getName());
                label.setOnTouchListener(new CheckboxTouchListener(this, checkbox, helper));
            }

            if (selected == true) {
                checkbox.setChecked(true);
                helper[0] = true;
            }

            // saveSelections finds this checkbox with findViewWithTag, which compares tags with
            // equals. That is why a new Long with the same id matches.
            checkbox.setTag(new Long(child.getId()));
            selectedIds.add(new Long(child.getId()));

            /*
             * If we have scale values, lets show the seek bar
             */
            SeekBar seekBar = (SeekBar) view.findViewById(R.id.seek_bar);
            // Without a seek_bar view in the row layout, neither branch runs and the label width
            // is left alone.
            if (seekBar != null && child.usesScale()) {

                if (progressDrawable != null) {
                    seekBar.setProgressDrawable(progressDrawable);
                }

                seekBar.setVisibility(View.VISIBLE);
                seekBar.setTag("groupseekbar" + child.getId());

                // The max is set before the progress, so a scale up to getScaleMax() is not clamped
                // to the previous max.
                seekBar.setMax(child.getScaleMax());
                // Unselected rows start at 0. Selected rows start at their stored scale, for
                // example 3.
                seekBar.setProgress(scaleValue);
                seekBar.setOnSeekBarChangeListener(new WheelSeekListener(this, scaleValue, view));

                label.setMaxWidth((int) getResources().getDimension(R.dimen.group_label_max_width));
            }
            else if (seekBar != null) {

                seekBar.setVisibility(View.GONE);

                /*
                 * Set a min width if there is no scale.
                 */
                label.setMinWidth((int) getResources().getDimension(R.dimen.group_label_min_width));
            }

            // The test uses the position in children, not the number of rows shown. If the last
            // child was skipped above, the last visible row keeps its separator.
            if ((i == children.size() - 1)) {

                View separator = view.findViewById(R.id.sp_root_separator);
                separator.setVisibility(View.GONE);
            }

            parent.addView(view);
        }
    }


    public final void setLayoutRes(int res) {
        layoutRes = res;
    }


    /**
     * Saves the checked state and scale of each child checkbox.
     */
    public final void saveSelections(long sourcePK, String sourceType) {

        // Rows are found by tag across the whole view. An id whose checkbox is no longer found is
        // skipped without saving or deleting.
        for (int i = 0; i < selectedIds.size(); i++) {

            long childId = ((Long) selectedIds.get(i)).longValue();

            View view = (View) findViewWithTag(new Long(childId));
            if (view != null) {

                CheckBox checkbox = (CheckBox) view;
                SeekBar seekBar = (SeekBar) findViewWithTag("groupseekbar" + childId);

                // Rows without a seek bar are saved with scale 1.
                int scaleValue = 1;
                if (seekBar != null) {
                    scaleValue = seekBar.getProgress();
                }

                boolean selected = checkbox.isChecked();
                if (selected == true) {

                    // A checked row with a slider at 0 is stored with scale 1, while a slider at 4
                    // stores 4.
                    if (scaleValue <= 0) {
                        scaleValue = 1;
                    }

                    repository.saveLink(sourcePK, sourceType, childId, selected, scaleValue);
                }
                else {

                    if (repository != null) {
                        repository.deleteLink(sourcePK, sourceType, childId);
                    }
                }
            }
        }
    }


    /**
     * Shows each section with its child categories.
     */
    public final void showSections(final CategoryStore repository, final String sectionType) {

        this.repository = repository;
        // Each call appends a new set of sections under sp_group_parent. Earlier sections and the
        // entries in selectedIds are not removed.
        List sections = repository.listRoots(sectionType, includeHidden);
        for (int i = 0; i < sections.size(); i++) {

            RecordInfo section = (RecordInfo) sections.get(i);

            /*
             * Add Section Description
             */
            final Context context = getContext();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewGroup parent = (ViewGroup) inflater.inflate(R.layout.sp_layout_group_section_item, null);
            ViewGroup container = (ViewGroup) findViewById(R.id.sp_group_parent);
            container.addView(parent);

            /*
             * Add Child Container
             */
            View childView = inflater.inflate(R.layout.sp_layout_group_section_children, parent);
            ViewGroup childPanel = (ViewGroup) childView.findViewById(R.id.sp_group_child);

            /*
             * Add Section Title
             */
            TextView title = (TextView) parent.findViewById(R.id.sp_group_title);
            ImageView button = (ImageView) parent.findViewById(R.id.sp_group_toggle);

            title.setText(section.getTitle());

            // With showMore false, the title and toggle are hidden and made unclickable. The panel
            // is then pulled up by 50 raw pixels into the space they leave.
            if (showMore == false) {

                title.setVisibility(View.GONE);
                title.setClickable(false);

                button.setVisibility(View.GONE);
                button.setClickable(false);

                MarginLayoutParams params = (MarginLayoutParams) childPanel.getLayoutParams();
                final int top = -50;
                params.setMargins(0, top, 0, 0);
                childPanel.setLayoutParams(params);
            }

            /*
             * Populate Child Items
             */
            if (showDetails == true) {
                childPanel.setVisibility(View.VISIBLE);
            }
            else {
                childPanel.setVisibility(View.GONE);
            }

            addChildRows(inflater, childPanel, section.getId());

            LinearLayout sectionFooter = (LinearLayout) parent.findViewById(R.id.sp_group_section_footer);
            // A touch on the footer is handed to GroupToggleTouchListener along with the panel and
            // the toggle image.
            sectionFooter.setOnTouchListener(new GroupToggleTouchListener(this, childPanel, button, parent));
        }

        invalidate();
    }


    public final void loadFromSource(final CategoryStore repository, final String table, final long sourcePK, final String sectionTitle) {

        // These fields must be set before showSections, because addChildRows reads them while
        // building rows. A sourcePK of 0 or less loads no stored selections.
        sourceId = sourcePK;
        sectionKey = sectionTitle;

        showSections(repository, table);
    }
}
