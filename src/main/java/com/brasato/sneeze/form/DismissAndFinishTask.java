/*
 * Runnable that dismisses the entry's progress dialog and then finishes the entry, but only while
 * that dialog is showing.
 */
package com.brasato.sneeze.form;

final class DismissAndFinishTask implements Runnable {
	private final AddEntry entry;
	
	public DismissAndFinishTask(AddEntry formEntry) {
		entry = formEntry;
	}
	
	public void run() {
		if ((entry.progressDialog != null) && (entry.progressDialog.isShowing())) {
			try {
				entry.progressDialog.dismiss();
			}
			catch (Exception e) {
				
			}
			// This still runs when dismiss threw, because the catch above swallows the exception.
			entry.finish();
		}
	}
}
