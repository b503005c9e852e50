/*
 * Handles the score seek bar. It keeps the accepted value in the entry's savedProgress and calls
 * onWheelTick on each accepted move. A popup shows the value only while the bar is touched.
 */
package com.brasato.sneeze.form;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.brasato.sneeze.Ids;

final class ScoreSeekBarListener implements OnSeekBarChangeListener {
	private final AddEntry entry;
	private final RelativeLayout layout;
	
	public ScoreSeekBarListener(AddEntry formEntry, RelativeLayout popupLayout) {
		entry = formEntry;
		layout = popupLayout;
	}
	
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			// Jumps of more than two steps from the current value are rejected
			if ((progress > entry.savedProgress + 2) || (progress < entry.savedProgress - 2)) {
				// For example, with savedProgress at 5, a move to 8 resets the bar to 5, while a
				// move to 7 is accepted.
				seekBar.setProgress(entry.savedProgress);
			}
			else {
				entry.onWheelTick();
				entry.savedProgress = progress;
			}
			final TextView scoreText = (TextView) layout.findViewById(Ids.progressText);
			// The popup shows the kept value, so after a rejected jump it still displays the old
			// number.
			scoreText.setText(String.valueOf(entry.savedProgress));
		}
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
		layout.setVisibility(View.VISIBLE);
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		layout.setVisibility(View.GONE);
	}
}
