/*
 * Same relay as the month listener; onWheelChanged takes no arguments, so onWheelTick learns only
 * that a change happened.
 */
package com.brasato.sneeze.form;

import com.telmero.ui.wheel.OnWheelChangedListener;

/**
 * Forwards every wheel change to entry.onWheelTick.
 */
final class AddEntryYearWheelListener implements OnWheelChangedListener {
	private final AddEntry entry;
	
	public AddEntryYearWheelListener(AddEntry formEntry) {
		entry = formEntry;
	}
	
	public void onWheelChanged() {
		entry.onWheelTick();
	}
}
