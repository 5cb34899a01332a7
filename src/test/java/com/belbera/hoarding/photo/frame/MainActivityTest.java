package com.belbera.hoarding.photo.frame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.my.permissionmanager.RequestActivity;
import com.my.permissionmanager.h;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Application app;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Every test starts with a camera reported; noCameraHardwareShowsToast switches it off
        // before clicking.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // Tests that mount storage or register a provider call start() again afterwards, so a new
        // activity is built with those conditions in place.
        start();
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void moreAppsOpensDeveloperPage() {
        click(R.id.moreappBtn);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio",
                intent.getDataString());
    }

    @Test
    public void shareAppOffersChooser() {
        click(R.id.shareappBtn);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("Photo Frame"));
        assertTrue(text.endsWith("?id=com.belbera.hoarding.photo.frame"));
    }

    @Test
    public void exitDialogNoStaysYesFinishesAndDeletesTempImage() throws Exception {
        // createNewFile throws when the parent folder is missing, so this relies on setup leaving
        // tempFile's folder in place.
        activity.tempFile.createNewFile();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_exit_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_exit_yes).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertFalse(activity.tempFile.exists());
    }

    /** The host's media provider, which Android asks to scan the camera's file:// output. */
    public static class MediaScanner extends InternalStorageContentProvider {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle answer = new Bundle();
            answer.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return answer;
        }
    }

    /** Answers the one request that the stand-in started, granting the permissions or not. */
    private void answer(boolean grant, String... expected) {
        // Permission requests are started from the application context, so they are looked for on
        // the application; a second request would fail the null check.
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertNull(shadowOf(app).getNextStartedActivity());
        RequestActivity request = Robolectric.buildActivity(RequestActivity.class, ask).setup().get();
        String[] asked = shadowOf(request).getLastRequestedPermission().requestedPermissions;
        // The check is order-sensitive: the permissions must be asked in exactly the expected
        // order, and only those not yet held appear.
        assertArrayEquals(expected, asked);
        if (grant) {
            // The results array below is all zeros, which reads as PERMISSION_GRANTED.
            // RequestActivity ignores it and checks each permission again, so only this grant
            // decides the outcome.
            shadowOf(app).grantPermissions(asked);
        }
        // h.a() must be true while the request is open and false once the listener has been
        // answered.
        assertTrue(h.a());
        request.onRequestPermissionsResult(1, asked, new int[asked.length]);
        assertFalse(h.a());
        assertTrue(request.isFinishing());
    }

    private static void image(File file, int width) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        // The height is always 2, so the width alone tells the pictures apart, for example 3 for
        // the gallery pick and 5 for the camera shot.
        Bitmap.createBitmap(width, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** Opens the MasterActivity that MainActivity started and checks the image it shows. */
    private void assertMasterShows(int width) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MasterActivity.class.getName(), intent.getComponent().getClassName());
        // The viewer always gets tempFile's path, so a gallery pick must have been copied there
        // rather than passed on as its own Uri.
        assertEquals(activity.tempFile.getPath(), intent.getStringExtra("imageUri"));
        MasterActivity master = Robolectric.buildActivity(MasterActivity.class, intent).setup().get();
        ImageView image = master.findViewById(R.id.image);
        assertEquals(width, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void galleryPickOpensMasterWithCopy() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        start();
        // File.delete removes only an empty folder, and its result is ignored; with the folder
        // gone, the copy into tempFile below can only work if the activity creates the folder
        // again.
        activity.tempFile.getParentFile().delete();
        // This permission is already held, so the click starts the pick directly and no permission
        // screen is involved.
        shadowOf(app).grantPermissions(permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.galleryBtn);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        assertEquals(MainActivity.FROM_GALLERY, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent());
        // Neither the cancelled result nor an OK result without data may start anything.
        assertNull(shadowOf(activity).getNextStartedActivity());
        File picked = new File(app.getCacheDir(), "picked.png");
        image(picked, 3);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertMasterShows(3);
    }

    @Test
    public void cameraGrantedUsesProviderWithoutStorage() {
        // Both permissions are already held and storage is left unmounted, so no request is made
        // and the capture targets the provider's content URI.
        shadowOf(app).grantPermissions(permission.CAMERA, permission.READ_EXTERNAL_STORAGE);
        click(R.id.cameraBtn);
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(MainActivity.FROM_CAMERA, capture.requestCode);
        assertEquals(InternalStorageContentProvider.CONTENT_URI,
                capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    }

    @Test
    public void cameraAsksOnceThenCapturesIntoTempFile() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The provider is registered under the "media" authority before start(), so the rebuilt
        // activity runs with it in place.
        Robolectric.setupContentProvider(MediaScanner.class, "media");
        start();
        click(R.id.cameraBtn);
        // The second click comes while the first request is still open; answer() finding exactly
        // one started request shows that this click asked nothing more.
        click(R.id.cameraBtn);
        answer(true, permission.CAMERA, permission.READ_EXTERNAL_STORAGE);
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertEquals(Uri.fromFile(activity.tempFile), capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        image(activity.tempFile, 5);
        // The camera result carries no data; the picture is taken from tempFile, as the width 5
        // check confirms.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        assertMasterShows(5);
    }

    @Test
    public void cameraDeniedForGoodListsBoth() {
        click(R.id.cameraBtn);
        // No rationale flags are set, so after denial both permissions count as denied for good
        // and the toast lists both.
        answer(false, permission.CAMERA, permission.READ_EXTERNAL_STORAGE);
        // Each entry is a short name after "- " and ends with a newline, unlike the single-entry
        // gallery message below.
        assertEquals("Permissions denied:\n- CAMERA\n- READ_EXTERNAL_STORAGE\n", ShadowToast.getTextOfLatestToast());
        assertNull(activity.outputUri);
    }

    @Test
    public void cameraRationaleGoesOnAndDeniedAgainShowsNothing() {
        // With rationale flags on, RequestActivity first hands over to MainActivity's rationale
        // callback. answer() finding a system request proves that the callback went on by itself.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission.CAMERA, true);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission.READ_EXTERNAL_STORAGE, true);
        click(R.id.cameraBtn);
        answer(false, permission.CAMERA, permission.READ_EXTERNAL_STORAGE);
        // The flags stay true after denial, so the denial doesn't count as final and no toast is
        // shown.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(activity.outputUri);
    }

    @Test
    public void galleryDeniedListsStorage() {
        click(R.id.galleryBtn);
        answer(false, permission.WRITE_EXTERNAL_STORAGE);
        assertEquals("Permissions denied:\n- WRITE_EXTERNAL_STORAGE", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noCameraHardwareShowsToast() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
        click(R.id.cameraBtn);
        assertEquals("No Camera Hardware available in your device!", ShadowToast.getTextOfLatestToast());
        // Started activities are looked for on the application, so this also proves that no
        // permission request was started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
