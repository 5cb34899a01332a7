/*
 * Hosts the start screen: its buttons take a picture, pick one from the gallery, open a store page
 * or share the app. In onCreate it chooses tempFile on external storage when mounted, or in
 * internal files otherwise. The camera and gallery flows each pass through a permission listener
 * that starts another activity for a result. onActivityResult then gets the image into tempFile
 * and opens MasterActivity with its path. Back opens an exit dialog, and onDestroy removes
 * tempFile.
 */
package com.belbera.hoarding.photo.frame;

import android.Manifest.permission;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.my.permissionmanager.h;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.belbera.hoarding.photo.frame.utils.InterstitialAdManager;

public class MainActivity extends Activity implements View.OnClickListener {
	/**
	 * These request codes let onActivityResult tell camera replies (4) from gallery replies (2).
	 */
	static final int FROM_CAMERA = 4;

	static final int FROM_GALLERY = 2;

	private InterstitialAdManager adManager;

	/**
	 * Set to the most recently created MainActivity in onCreate and returned by getInstance.
	 */
	public static MainActivity instance;

	/**
	 * The camera writes into this file through outputUri, a gallery pick is copied into it, and
	 * its path goes to MasterActivity.
	 */
	File tempFile;

	/**
	 * Set by CameraPermissionListener just before it starts the camera.
	 */
	Uri outputUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		instance = this;

		adManager = new InterstitialAdManager(this);

		String root = Environment.getExternalStorageDirectory().toString();

		File myDir = new File(root + "/" + getString(R.string.app_name)
				+ "/temp");
		myDir.mkdirs();
		// CameraPermissionListener repeats this mount check to pick a matching camera output: a
		// file URI for the external path, or the content provider for the internal file.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			tempFile = new File(root + "/" + getString(R.string.app_name)
					+ "/temp/", "img_temp.jpg");
		} else {
			// if external memory not available then internal memory will be
			// used.
			tempFile = new File(getFilesDir(), "img_temp.jpg");
		}
		
		h.a(this);
		
		findViewById(R.id.cameraBtn).setOnClickListener(this);
		findViewById(R.id.galleryBtn).setOnClickListener(this);
		findViewById(R.id.moreappBtn).setOnClickListener(this);
		findViewById(R.id.shareappBtn).setOnClickListener(this);
		
		
	}

	public static MainActivity getInstance() {
		return instance;
	}

	@Override
	public void onBackPressed() {

		// Not cancelable, so back or an outside touch cannot close it; only the yes and no buttons
		// do.
		final Dialog dialog = new Dialog(MainActivity.this, R.style.alert_dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_exit_confirm);
		dialog.setCancelable(false);
		dialog.findViewById(R.id.btn_exit_yes).setOnClickListener(new ExitYesListener(MainActivity.this, dialog));
		dialog.findViewById(R.id.btn_exit_no).setOnClickListener(new ExitNoListener(MainActivity.this, dialog));

		dialog.show();
		// The ad is requested right after the dialog shows, each time back is pressed.
		adManager.showAd();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (tempFile.exists()) {
			tempFile.delete();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	// copy image uri to temp image
	private static void copyStream(InputStream input, OutputStream output)
			throws IOException {
		byte[] buffer = new byte[1024];
		int bytesRead;
		// Copies in chunks of up to 1024 bytes until read returns -1; for example, 2500 bytes go
		// as 1024, 1024 and 452. The caller closes both streams.
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any result other than RESULT_OK is ignored for both request codes.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case FROM_CAMERA:
				// The camera has already written to tempFile through outputUri, so only the path
				// is passed on.
				openMasterActivity();

				break;

			case FROM_GALLERY:
				// onCreate may not have made the folder before storage was granted.
				tempFile.getParentFile().mkdirs();
				// Overwrites tempFile with the picked content. On any exception, including from
				// null data, a toast says so and MasterActivity is not opened.
				try (InputStream inputStream = getContentResolver()
							.openInputStream(data.getData());
					FileOutputStream fileOutputStream = new FileOutputStream(
							tempFile)) {
					copyStream(inputStream, fileOutputStream);
					fileOutputStream.close();
					inputStream.close();

					openMasterActivity();

				} catch (Exception e) {
					Toast.makeText(this, "Could not open the picked image",
							Toast.LENGTH_SHORT).show();
				}

				break;
			default:
				break;
			}
		}
	}

	private void openMasterActivity() {
		Intent intent = new Intent(MainActivity.this, MasterActivity.class);
		// MasterActivity receives a plain file path string under "imageUri", not a Uri.
		intent.putExtra("imageUri", tempFile.getPath());
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.cameraBtn:
			PackageManager pm = getPackageManager();
			// Without the camera feature, a toast is shown and no permission request is made.
			if (pm
					.hasSystemFeature(PackageManager.FEATURE_CAMERA)
			) {
				// The permission request is made only while h.a() returns false; otherwise the
				// click does nothing.
				if (!h.a()) {
					h
							.a(
									new CameraPermissionListener(this), 
									permission.CAMERA,
									permission.READ_EXTERNAL_STORAGE
									);

				}
			} else {
				Toast.makeText(this,
						"No Camera Hardware available in your device!",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.galleryBtn:
			// Same condition as the camera button, here asking only for WRITE_EXTERNAL_STORAGE.
			if (!h.a()) {
				h.a(
						new GalleryPermissionListener(this),
						permission.WRITE_EXTERNAL_STORAGE);
			}
			break;
		case R.id.moreappBtn:
			intent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
			startActivity(intent);
			break;
		case R.id.shareappBtn:
			intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			intent.setType("text/plain");
			// The share text names the app and builds a store link from this package name.
			String shareText = "Hey there i am using this beautiful andoroid app "
					+ getString(R.string.app_name)
					+ "\nIts really nice to have this app in my phone."
					+ "\n\nYou can also download it from here \n\n" + "https://play.google.com/store/apps/details?id="
					+ getPackageName();
			intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
			intent.putExtra(Intent.EXTRA_TEXT, shareText);
			startActivity(Intent.createChooser(intent, "Share Via"));
			break;
		default:
			break;
		}
	}

	

}
