/*
 * Reports whether the given context currently holds the read-external-storage runtime permission.
 */
package com.ss.android.lark.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public final class StoragePermissionUtils {
    private StoragePermissionUtils() {
    }

    public static boolean hasStoragePermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
