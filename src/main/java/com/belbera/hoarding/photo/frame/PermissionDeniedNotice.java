/*
 * Helper that can't be instantiated: callers pass an already formatted list, and it is shown under
 * a fixed heading line in a long toast.
 */
package com.belbera.hoarding.photo.frame;

import android.app.Activity;
import android.widget.Toast;

/**
 * Tells the user which permissions were denied.
 */
final class PermissionDeniedNotice {

	private PermissionDeniedNotice() {
	}

	static void show(Activity activity, CharSequence permissions) {
		Toast.makeText(activity, "Permissions denied:\n" + permissions,
				Toast.LENGTH_LONG).show();
	}
}
