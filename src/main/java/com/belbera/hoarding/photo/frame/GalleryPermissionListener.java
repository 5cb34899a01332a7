/*
 * Handles the outcome of the WRITE_EXTERNAL_STORAGE request made by the gallery button. The
 * no-argument a() opens the system content picker for any image type under FROM_GALLERY, and
 * MainActivity copies the picked image into its temp file. a(a_2) turns one denied permission into
 * a notice line for PermissionDeniedNotice, and a(j) passes straight on through next.a().
 */
package com.belbera.hoarding.photo.frame;

import android.content.Intent;

import com.my.permissionmanager.a.a_2;
import com.my.permissionmanager.j;

final class GalleryPermissionListener implements com.my.permissionmanager.a.b.a {
	final MainActivity activity;

	GalleryPermissionListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(a_2 denied) {
		StringBuilder deniedList = new StringBuilder();
		deniedList.append("- ");
		String permission = denied.a();
		// "android.permission.WRITE_EXTERNAL_STORAGE" becomes "- WRITE_EXTERNAL_STORAGE". Other
		// names give "- null".
		deniedList.append((permission.contains("android.permission.")) ? permission
				.replace("android.permission.", "") : null);
		PermissionDeniedNotice.show(activity, deniedList);
	}

	@Override
	public final void a() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		activity.startActivityForResult(intent, MainActivity.FROM_GALLERY);
	}

	@Override
	public final void a(j next) {
		next.a();
	}
}
