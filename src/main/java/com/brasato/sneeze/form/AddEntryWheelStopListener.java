package com.brasato.sneeze.form;

import com.telmero.ui.wheel.OnWheelChangedListener;

/**
 * Forwards every wheel change to entry.onWheelTick.
 */
final class AddEntryWheelStopListener implements OnWheelChangedListener {
	private final AddEntry entry;
	
	public AddEntryWheelStopListener(AddEntry formEntry) {
		entry = formEntry;
	}
	
	public void onWheelChanged() {
		entry.onWheelTick();
	}
}
