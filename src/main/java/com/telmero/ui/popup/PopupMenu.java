package com.telmero.ui.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of entries with icons shown in a popup window below an anchor view. Choosing an entry
 * closes the popup and tells the listener the entry's position.
 */
public class PopupMenu {

    private final Context context;

    private final List<PopupMenuItem> items = new ArrayList<PopupMenuItem>();

    private PopupMenuListener listener;

    private View anchor;

    private PopupWindow window;

    /** Position of the entry shown as selected, -1 for none. */
    protected int selectedIndex = -1;

    public PopupMenu(final Context context) {
        this.context = context;
    }

    public void addItem(final PopupMenuItem item) {
        items.add(item);
    }

    protected final List<PopupMenuItem> getItems() {
        return items;
    }

    public void setOnItemSelectedListener(final PopupMenuListener menuListener) {
        listener = menuListener;
    }

    /**
     * Sets the view the popup opens below.
     */
    public void setAnchor(final View view) {
        anchor = view;
    }

    public final boolean isShowing() {
        return window != null && window.isShowing();
    }

    /**
     * Opens the popup below the anchor with one row per entry.
     */
    public void show() {
        dismiss();
        final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());
        final LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.size(); i++) {
            final PopupMenuItem item = items.get(i);
            final TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setTextColor(Color.BLACK);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setCompoundDrawablePadding(padding);
            row.setPadding(padding, padding, padding * 2, padding);
            row.setSelected(i == selectedIndex);
            final int position = i;
            row.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View view) {
                    onItemClicked(position);
                }
            });
            list.addView(row);
        }
        window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a touch outside the popup close it.
        window.setBackgroundDrawable(new ColorDrawable(Color.rgb(0xF2, 0xF2, 0xF2)));
        window.setOutsideTouchable(true);
        window.showAsDropDown(anchor);
    }

    public void dismiss() {
        if (isShowing()) {
            window.dismiss();
        }
        window = null;
    }

    /**
     * Closes the popup and reports the chosen entry.
     */
    protected void onItemClicked(final int position) {
        dismiss();
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }
}
