/*
 * Holds the shared checkbox list layout for category rows. It inflates that layout into itself and
 * records a row layout resource.
 */
package com.telmero.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.telmero.R;

public class CategoryLayout extends LinearLayout {

    private long sourceId = -1;

    private int layoutRes;

    /**
     * There is no single-argument constructor, so this view can only be created with attributes,
     * for example from XML.
     */
    public CategoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        final String inflater_service = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater factory = (LayoutInflater) context.getSystemService(inflater_service);
        // The row layout defaults to sp_layout_list_item.
        layoutRes = R.layout.sp_layout_list_item;
        factory.inflate(R.layout.sp_layout_checkbox_list, this);
    }


    public CategoryLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final String inflater_service = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater factory = (LayoutInflater) context.getSystemService(inflater_service);
        layoutRes = R.layout.sp_layout_list_item;
        factory.inflate(R.layout.sp_layout_checkbox_list, this);
    }
}
