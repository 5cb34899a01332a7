/*
 * Handles the yes button of MainActivity's exit dialog: it cancels the dialog first, then finishes
 * MainActivity, whose onDestroy deletes the temp image.
 */
package com.belbera.hoarding.photo.frame;

import android.app.Dialog;
import android.view.View;

final class ExitYesListener implements View.OnClickListener{
	final MainActivity activity;
	private final Dialog dialog;
	ExitYesListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.cancel();
		activity.finish();
	}
}
