package com.telmero.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telmero.Drawables;

/**
 * Handles clicks on the group toggle button.
 * 
 * 
 */
final class GroupToggleTouchListener implements View.OnTouchListener {

    /** Reference to the CategoryGroupLayout this callback is used on. */
    final CategoryGroupLayout layout;

    /** Subitems in category. */
    final ViewGroup content;

    /** Arrow image. */
    final ImageView arrow;

    /**
     * Whole container holding all necessary items for ui updates.
     */
    final ViewGroup container;

    /**
     * Constructor, only way for creating a listener with the proper base reference.
     * 
     * @param layout1
     *            CategoryGroupLayout object this listener is used for
     * @param contentLayout
     *            subitems
     * @param arrowImage
     *            arrow showing on click
     * @param cont
     *            container holding all necessary ui elements
     */
    GroupToggleTouchListener(final CategoryGroupLayout layout1, final ViewGroup contentLayout,
            final ImageView arrowImage, final ViewGroup cont) {
        this.layout = layout1;
        this.content = contentLayout;
        this.arrow = arrowImage;
        this.container = cont;
    }

    @Override
    public final boolean onTouch(final View btn, final MotionEvent action) {
        // Without showMore, every touch is consumed and the group never toggles.
        if (!this.layout.showMore) {
            return true;
        }

        // Only ACTION_UP acts; down and cancel are consumed with no effect. Every release toggles,
        // even when the finger has left the button.
        if (action.getAction() == MotionEvent.ACTION_CANCEL) {

        } else if (action.getAction() == MotionEvent.ACTION_DOWN) {

        } else if (action.getAction() == MotionEvent.ACTION_UP) {
            // Show
            if (this.content.getVisibility() == View.GONE) {
                this.content.setVisibility(View.VISIBLE);

                this.arrow.setImageDrawable(this.layout.getResources().getDrawable(
                        Drawables.expandedArrow));
                // Hide
            } else {
                // Any visibility other than GONE, INVISIBLE included, counts as expanded and
                // collapses here.
                this.content.setVisibility(View.GONE);
                this.arrow
                        .setImageDrawable(this.layout.getResources().getDrawable(Drawables.collapsedArrow));
            }
            // Redraws the container so the new visibility and arrow show.
            this.container.invalidate();
        }

        return true;
    }

}
