package com.telmero.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.telmero.ColorIds;

/**
 * Touch event callback for store link elements.
 * 
 * 
 */
final class StoreLinkTouchListener implements View.OnTouchListener {

    /** Layout of link cell element. */
    final RelativeLayout layout;
    /** Url to browser for on click. */
    final String link;
    /** Parent view context. */
    private final Context context;
    /** Parent object. */
    private final StoreLinkBinder parent;

    /**
     * Initializes object.
     * 
     * @param parent1
     *            parent object
     * @param layout1
     *            link container
     * @param context1
     *            link context
     * @param url
     *            url linked to
     */
    StoreLinkTouchListener(final StoreLinkBinder parent1,
            final RelativeLayout layout1, final Context context1,
            final String url) {
        this.parent = parent1;
        this.layout = layout1;
        this.link = url;
        this.context = context1;
    }

    /**
     * Returning true claims every event, so ACTION_UP (1) and ACTION_CANCEL (3) reach this
     * listener after ACTION_DOWN (0). Other actions, such as moves, leave the pressed color
     * showing.
     */
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.layout.setBackgroundColor(this.layout.getResources().getColor(
                    ColorIds.pressedColor));
        } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            // Cancel clears the background without opening the link.
            this.layout.setBackgroundDrawable(null);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.layout.setBackgroundDrawable(null);

            final Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(this.link));
            // If no activity can handle the URI, the error is logged and the touch ends with
            // nothing opened.
            try {
                this.context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.e("BUY", e.getMessage());
            }
        }

        return true;
    }
}
