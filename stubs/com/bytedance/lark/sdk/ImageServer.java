// Stand-in for the server's image storage: keeps the images uploaded under their keys in memory;
// a key that was never uploaded has no image.
package com.bytedance.lark.sdk;

import android.graphics.Bitmap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ImageServer {
    private static final Map<String, Bitmap> IMAGES = new ConcurrentHashMap<>();

    private ImageServer() {
    }

    public static void putImage(String key, Bitmap bitmap) {
        IMAGES.put(key, bitmap);
    }

    public static Bitmap getImage(String key) {
        return key == null ? null : IMAGES.get(key);
    }
}
