/*
 * Returns the absolute path of the app's cache directory for the given Context.
 */
package com.norriren.framework.utils;

import android.content.Context;

public final class StorageUtils {
    private StorageUtils() {
    }

    public static String getCachePath(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }
}
