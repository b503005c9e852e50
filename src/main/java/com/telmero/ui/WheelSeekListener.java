package com.telmero.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telmero.ViewIds;
import com.telmero.sound.SoundManager;

/**
 * Listener for a seekbar defining the amount of wheels for a certain category. Listens to event
 * fired by user dragging the slider and adjusts ui and model accordingly.<br/>
 * A value close to the previous one is accepted and checks the checkbox, any other value is
 * reset.
 *
 */
final class WheelSeekListener implements SeekBar.OnSeekBarChangeListener {

    /** Overlay layout to show on events. */
    private RelativeLayout group;
    /** Textview showing the progress of the seek bar. */
    private TextView label;
    /**
     * Reference to the CategoryGroupLayout this callback is used on.
     */
    final CategoryGroupLayout layout;

    /** Checkbox to update according to progress value. */
    private CheckBox checkBox;
    private int index;

    /**
     *
     * @param layout
     *            CategoryGroupLayout group owning the seek bar
     * @param idx
     *            initial progress value
     * @param parent
     *            layout holding the overlay and checkbox
     */
    public WheelSeekListener(final CategoryGroupLayout layout, final int idx, final ViewGroup parent) {

        this.layout = layout;
        this.index = 0;

        this.index = idx;
        this.group = (RelativeLayout) parent.findViewById(ViewIds.wheelOverlay);
        this.checkBox = (CheckBox) parent.findViewById(ViewIds.checkbox);
        this.label = (TextView) this.group.findViewById(ViewIds.wheelLabel);
        // The label is one-based: index 0 shows "1".
        this.label.setText(String.valueOf(this.index + 1));
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress,
            final boolean fromUser) {

        // Only user drags are checked. setProgress below reports fromUser false, so the snap-back
        // does not recurse.
        if (fromUser) {
            int progOffset = 2;

            // The accepted window is index ± 2, or ± 1 when max is under 5. With index 3 and max
            // 10, 1 to 5 are accepted and 6 snaps back to 3.
            if (seekBar.getMax() < 5) {
                progOffset = 1;
            }

            if (progress <= this.index + progOffset && progress >= this.index - progOffset) {
                if (SoundManager.getSoundId("wheel") != null) {
                    this.layout.soundPlayer.playSound("wheel");
                }

                // An accepted value becomes the new centre, so slow drags can walk the whole range
                // while jumps are rejected. The checkbox is checked here, never unchecked.
                this.index = progress;
                this.checkBox.setChecked(true);
            } else {
                seekBar.setProgress(this.index);
            }
            this.label.setText(String.valueOf(this.index + 1));
        }
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {

        // The overlay is visible only between the start and stop of a drag.
        if (this.group != null) {
            this.group.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {

        if (this.group != null) {
            this.group.setVisibility(View.GONE);
        }
    }
}
