package com.norriren.framework.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class UriUtils {
    private UriUtils() {
    }

    /**
     * The file behind a file:// uri; null for other schemes, and, when mustExist is set, for a
     * file that is not there.
     */
    public static File getFile(Context context, Uri uri, boolean mustExist) {
        if (!ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getPath() == null) {
            return null;
        }
        File file = new File(uri.getPath());
        return mustExist && !file.exists() ? null : file;
    }
}
