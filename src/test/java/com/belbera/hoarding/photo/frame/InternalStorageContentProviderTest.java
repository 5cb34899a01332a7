/*
 * Robolectric tests that reach InternalStorageContentProvider only through the application's
 * ContentResolver at CONTENT_URI. Streams in both directions must map to img_temp.jpg directly
 * inside the files directory. MIME types must follow the path suffix, and a deleted file must make
 * opening fail.
 */
package com.belbera.hoarding.photo.frame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The provider as a camera app uses it, through the ContentResolver. */
@RunWith(RobolectricTestRunner.class)
public class InternalStorageContentProviderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();
    private final Uri uri = InternalStorageContentProvider.CONTENT_URI;

    @Test
    public void writesIntoTempImageAndReadsBack() throws Exception {
        byte[] bytes = {1, 2, 3};
        OutputStream out = resolver.openOutputStream(uri);
        out.write(bytes);
        out.close();
        // Bytes written through the resolver must be in the plain file once the stream is closed,
        // which proves the URI maps to this path.
        assertArrayEquals(bytes, Files.readAllBytes(new File(app.getFilesDir(), "img_temp.jpg").toPath()));
        InputStream in = resolver.openInputStream(uri);
        // Reads exactly three single bytes and casts each int back to byte; anything after them is
        // not checked.
        assertArrayEquals(bytes, new byte[] {(byte) in.read(), (byte) in.read(), (byte) in.read()});
        in.close();
    }

    @Test
    public void typesOnlyJpegSuffixes() {
        assertEquals("image/jpeg", resolver.getType(Uri.withAppendedPath(uri, "a.jpg")));
        assertEquals("image/jpeg", resolver.getType(Uri.withAppendedPath(uri, "a.jpeg")));
        // Any other suffix, such as .png, gets null rather than some other type.
        assertNull(resolver.getType(Uri.withAppendedPath(uri, "a.png")));
    }

    @Test
    public void missingFileIsNotFound() {
        resolver.getType(uri);
        // delete returning true shows that the file existed after the provider answered getType,
        // so the failure below comes only from its removal.
        assertTrue(new File(app.getFilesDir(), "img_temp.jpg").delete());
        try {
            resolver.openInputStream(uri);
            // Reached only if no exception was thrown; this AssertionError sits outside the catch,
            // so it fails the test.
            throw new AssertionError("opened a missing file");
        } catch (FileNotFoundException expected) {
        }
    }
}
