/*
 * Handles the no button of MainActivity's exit dialog: it only cancels the dialog, so the activity
 * keeps running.
 */
package com.belbera.hoarding.photo.frame;

import android.app.Dialog;
import android.view.View;

final class ExitNoListener implements View.OnClickListener{
	final MainActivity activity;
	private final Dialog dialog;
	ExitNoListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	 
	@Override
	public final void onClick(View v) {
		dialog.cancel();
	}
}
