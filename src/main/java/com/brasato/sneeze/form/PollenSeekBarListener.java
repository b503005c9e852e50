/*
 * Drives one pollen seek bar in the pollen editor: it shows a popup with the live value while the
 * bar is dragged and accepts only moves of one step. When the drag ends, it writes the value into
 * the editor's pollen list at its index.
 */
package com.brasato.sneeze.form;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.telmero.sound.SoundManager;
import com.brasato.sneeze.Ids;
import com.brasato.sneeze.database.PollenCount;

public final class PollenSeekBarListener implements OnSeekBarChangeListener {
	private RelativeLayout container;
	private TextView progressText;
	private final PollenEdit editor;
	private int index;
	
	/**
	 * This is the largest change accepted per progress event.
	 */
	private int step = 1;
	private int progress;
	
	public PollenSeekBarListener(PollenEdit pollenEditor, int originalProgress, ViewGroup parent, int pollenIndex) {
		editor = pollenEditor;
		progress = originalProgress;
		container = (RelativeLayout) parent.findViewById(Ids.progressPopup);
		progressText = (TextView) container.findViewById(Ids.progressText);
		progressText.setText(String.valueOf(progress));
		index = pollenIndex;
	}
	
	public void onProgressChanged(SeekBar seekBar, int newProgress, boolean fromUser) {
		if (fromUser) {
			// Only moves of at most one step from the current value are accepted
			if ((newProgress > progress + step) || (newProgress < progress - step)) {
				// The bar snaps back; for example, with progress 4, a jump to 6 resets it to 4.
				seekBar.setProgress(progress);
			}
			else {
				// The sound plays only when a "wheel" sound id is registered.
				if (SoundManager.getSoundId("wheel") != null) {
					editor.helper.playSound("wheel");
				}
				progress = newProgress;
			}
			progressText.setText(String.valueOf(progress));
		}
	}
	public void onStartTrackingTouch(SeekBar seekBar) {
		if (container != null) {
			container.setVisibility(View.VISIBLE);
		}
	}
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (container != null) {
			container.setVisibility(View.GONE);
		}
		// The count is stored only when the drag ends, not on each step.
		final PollenCount pollen = (PollenCount) editor.pollens.get(index);
		pollen.setCount(progress);
	}

}
