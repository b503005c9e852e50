/*
 * Builds an action bar view from an inflated layout. It has a title, an optional icon that
 * replaces the action container, a progress area and a row of action item buttons. Each item view
 * carries its ActionCallback as its tag, and the bar itself listens for item clicks. On a click it
 * invokes that callback and plays the click sound. A broadcast receiver is unregistered on detach,
 * but only while its flag is set.
 */
package com.telmero.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmero.R;
import com.telmero.sound.SoundManager;

public class ActionBar extends RelativeLayout implements View.OnClickListener {

    private Context context;

    private LayoutInflater inflater;

    LinearLayout actionItems;

    private RelativeLayout actionContainer;

    private ImageView iconView;

    private TextView titleView;

    private View progressContainer;

    private ImageButton backButton;

    ProgressBar progressBar;

    ActionCallback selectedItem;
    
    int itemCount;
    
    /**
     * onDetachedFromWindow tries to unregister the receiver only while this flag is true.
     */
    private boolean receiverRegistered = false;
    
    private BroadcastReceiver receiver = new ActionBarReceiver(this);


    public ActionBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        final String inflater_service = Context.LAYOUT_INFLATER_SERVICE;
        inflater = (LayoutInflater) context.getSystemService(inflater_service);
        // The layout is inflated without a root, so its root's layout_* attributes are ignored and
        // addView gives it default params.
        final RelativeLayout parent = (RelativeLayout) inflater.inflate(R.layout.action_bar, null);
        addView(parent);

        iconView = (ImageView) parent.findViewById(R.id.actionIcon);
        // The icon starts hidden and appears only after setIcon.
        iconView.setVisibility(View.GONE);

        actionContainer = (RelativeLayout) parent.findViewById(R.id.actionContainer);
        backButton = (ImageButton) parent.findViewById(R.id.actionIconFlat);
        progressContainer = parent.findViewById(R.id.action_progress_container);
        titleView = (TextView) parent.findViewById(R.id.actionTitle);

        actionItems = (LinearLayout) parent.findViewById(R.id.actionItems);
        final LayoutInflater inflateFactory = inflater;
        // This inflates against actionItems so the bar gets LinearLayout params, but attachToRoot
        // is false, so it is not added to the row here.
        progressBar = (ProgressBar) inflateFactory.inflate(R.layout.action_progressbar, actionItems, false);
    }


    /**
     * Shows the progress container.
     */
    public final void showProgress() {
        // This affects progressContainer only. The separate progressBar is driven by
        // setProgressVisibility.
        progressContainer.setVisibility(View.VISIBLE);
    }


    /**
     * Unregisters the receiver if it was registered.
     */
    @Override
    protected void onDetachedFromWindow() {

        // The null check guards unregisterReceiver. Unregistering a receiver that is not
        // registered throws IllegalArgumentException, which is caught below.
        if (receiverRegistered && receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            }
            catch (IllegalArgumentException e) {
                // This is okay - ignore it
            }
        }

        // The receiver is unregistered before the superclass handles the detach.
        super.onDetachedFromWindow();
    }


    public final void setIcon(final int resid) {
        iconView.setImageResource(resid);
        iconView.setVisibility(View.VISIBLE);
        // Icon and action container are alternatives. Showing an icon hides the container, and
        // nothing in this class shows the container again.
        actionContainer.setVisibility(View.GONE);
    }


    /**
     * Only the title and icon get this listener; the back button does not.
     */
    public final void setButtonListener(final OnClickListener listener) {
        titleView.setOnClickListener(listener);
        iconView.setOnClickListener(listener);
    }


    /**
     * position is an index into actionItems. -1 appends, and an index beyond the current child
     * count makes addView throw.
     */
    public final void addItem(final ActionCallback callback, final int position) {

        final LinearLayout container = actionItems;

        final Resources resources = getResources();
        final int sWidth = R.dimen.action_item_width;
        final float width = resources.getDimension(sWidth);

        final View parent = inflater.inflate(R.layout.action_item, actionItems, false);
        // The dimension is truncated to whole pixels, so 48.7 px becomes a width of 48.
        parent.getLayoutParams().width = (int) width;

        final ImageButton actionItemButton = (ImageButton) parent.findViewById(R.id.actionItemButton);
        actionItemButton.setImageResource(callback.getSelectedIndex());
        // onClick recovers the callback from this tag.
        parent.setTag(callback);
        parent.setOnClickListener(this);

        container.addView(parent, position);
    }


    /**
     * Only views whose tag is an ActionCallback react, which means items added by addItem. Any
     * other view passed in is ignored.
     */
    @Override
    public void onClick(final View view) {

        final Object tag = view.getTag();
        if (tag instanceof ActionCallback) {
            final ActionCallback callback = (ActionCallback) tag;
            callback.clearSelection();

            final SoundManager audio = SoundManager.getInstance();
            final String clickSound = "buttonClick";
            // The sound plays only if "buttonClick" has a registered id, so a missing sound is
            // silently skipped.
            if (SoundManager.getSoundId(clickSound) != null) {
                audio.playSound(clickSound);
            }
        }
    }


    public final void setTitle(final CharSequence text) {
        titleView.setText(text);
    }


    public final void setProgressVisibility(final int visibility) {
        progressBar.setVisibility(visibility);
    }


    public final void removeItem(final int index) {
        // Uses the same indexing as addItem. Items after the removed one shift down by one, so
        // stored positions become stale.
        actionItems.removeViewAt(index);
    }
}
