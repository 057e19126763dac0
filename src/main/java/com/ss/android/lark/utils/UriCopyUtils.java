/*
 * Copies the bytes behind a content uri into a new file in the cache's share folder and returns
 * that file's path. copyToPath gets the file's name from displayName and streams the data across
 * in 8 KB chunks. If reading fails, it deletes the partly written file.
 */
package com.ss.android.lark.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies what a content uri points at into the app's cache, for code that needs a file path. */
public final class UriCopyUtils {
    private UriCopyUtils() {
    }

    /** The path of the copy, or null when the uri cannot be read. */
    public static String copyToPath(Context context, Uri uri) {
        File dir = new File(context.getCacheDir(), "share");
        dir.mkdirs();
        // The nanosecond prefix keeps two copies with the same display name from overwriting each
        // other.
        File target = new File(dir, System.nanoTime() + "_" + displayName(context, uri));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return target.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            // Removes whatever was written before the failure, so a null result leaves no half
            // copy behind.
            target.delete();
            return null;
        }
    }

    private static String displayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
        }
        String last = uri.getLastPathSegment();
        return last == null ? "shared" : new File(last).getName();
    }
}
