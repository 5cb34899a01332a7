/*
 * Serves one fixed file, img_temp.jpg in the app's internal files directory, behind CONTENT_URI so
 * that another app can write into it. onCreate creates the empty file if it is absent, openFile
 * returns a read-write descriptor to it, and getType picks a MIME type by suffix. When storage is
 * unmounted, CameraPermissionListener hands CONTENT_URI to the camera, and MainActivity's tempFile
 * is then this same file.
 */
package com.belbera.hoarding.photo.frame;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

public class InternalStorageContentProvider extends ContentProvider {
	 
    // An URI to access the content provider main data
    public static final Uri CONTENT_URI = Uri.parse("content://eu.janmuller.android.simplecropimage.example/");
    /**
     * Both keys map to image/jpeg, so the map's iteration order in getType cannot change the
     * answer.
     */
    private static final HashMap<String, String> MIME_TYPES = new HashMap<String, String>();

    static {
        MIME_TYPES.put(".jpg", "image/jpeg");
        MIME_TYPES.put(".jpeg", "image/jpeg");
    }
 
    @Override
    public boolean onCreate() {
        try {
            // Assumes that any failures will be reported by a thrown exception.
            final File file = new File(getContext().getFilesDir(), "img_temp.jpg");
            if (!file.exists()) {
                file.createNewFile();
                getContext().getContentResolver().notifyChange(CONTENT_URI, null);
            }
            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
 
    @Override
    public String getType(final Uri uri) {
        final String urlString = uri.toString();
        // Example: a URI ending in "/img_temp.jpg" matches ".jpg" and gives image/jpeg, while
        // CONTENT_URI itself ends in "/" and gives null.
        for (final String s : MIME_TYPES.keySet())
            if (urlString.endsWith(s)) return MIME_TYPES.get(s);
        return null;
    }
 
    @Override
    public ParcelFileDescriptor openFile(final Uri uri, final String mode) throws FileNotFoundException {
        // Every URI opens the same file; the URI's path is used only in the exception message.
        final File file = new File(getContext().getFilesDir(), "img_temp.jpg");
        if (!file.exists()) throw new FileNotFoundException(uri.getPath());
 
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
    }
 
    // The following methods are required but are not used,
    // return a default value
 
    @Override
    public Cursor query(final Uri uri,
            final String[] strings, final String s, final String[] strings1, final String s1) {
        return null;
    }
 
    @Override
    public Uri insert(final Uri uri, final ContentValues contentValues) {
        return null;
    }
 
    @Override
    public int delete(final Uri uri, final String s, final String[] strings) {
        return 0;
    }
 
    @Override
    public int update(final Uri uri,
            final ContentValues contentValues, final String s, final String[] strings) {
        return 0;
    }

}
