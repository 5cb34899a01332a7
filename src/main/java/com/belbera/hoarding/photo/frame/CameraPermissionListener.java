/*
 * Handles the outcome of the permission request started by the camera button. When result.c() is
 * true it aims a capture intent at MainActivity's temp image, keeps that target in
 * activity.outputUri and starts the camera under FROM_CAMERA. When result.d() is true it lists the
 * denied names in PermissionDeniedNotice instead. The list-taking a passes straight on through
 * next.a().
 */
package com.belbera.hoarding.photo.frame;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.my.permissionmanager.a.a_2;
import com.my.permissionmanager.g;
import com.my.permissionmanager.j;

import java.util.List;

 final class CameraPermissionListener  implements com.my.permissionmanager.a.a.b {
	final MainActivity activity;
	CameraPermissionListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void a(g result) {
		if (result.c()) {
			Intent cameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// If no app handles the capture intent, the exception is swallowed and nothing is
			// shown.
			try {
				if (Environment.MEDIA_MOUNTED.equals(
						Environment.getExternalStorageState())) {
					activity.outputUri = Uri.fromFile(activity.tempFile);
				} else {
					// With storage unmounted, the camera writes through
					// InternalStorageContentProvider, whose file is the internal img_temp.jpg that
					// MainActivity uses as tempFile in that case.
					activity.outputUri = InternalStorageContentProvider.CONTENT_URI;
				}
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
						activity.outputUri);
				cameraIntent.putExtra("return-data", true);
				activity.startActivityForResult(
						cameraIntent, MainActivity.FROM_CAMERA);
			} catch (ActivityNotFoundException e) {

			}
		} else if (result.d()) {
			List<? extends a_2> denied = result.b();
			StringBuilder deniedList = new StringBuilder();
			for (int i = 0; i < denied.size(); i++) {
				deniedList.append("- ");
				// Example: "android.permission.CAMERA" adds "- CAMERA" and a newline, giving one
				// line per denied entry.
				String permission = denied.get(i).a();
				deniedList.append((permission.contains("android.permission.")) ? permission
						.replace("android.permission.", "") : null);
				deniedList.append("\n");
			}
			PermissionDeniedNotice.show(activity, deniedList);
		}
	}
	@Override
	public final void a(
			List<com.my.permissionmanager.a.c> requests,
			j next) {
		next.a();
	}
}
