/*
 * Classifies a uri as an image or a video by the prefix of its MIME type. mimeType resolves that
 * type from the content resolver first, then from the uri's file extension.
 */
package sharemime;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

/** Tells a shared uri's kind from the type its provider gives, else from its file extension. */
public final class ShareMimeUtils {
    private ShareMimeUtils() {
    }

    public static boolean isImage(Context context, Uri uri) {
        String type = mimeType(context, uri);
        return type != null && type.startsWith("image/");
    }

    public static boolean isVideo(Context context, Uri uri) {
        String type = mimeType(context, uri);
        return type != null && type.startsWith("video/");
    }

    private static String mimeType(Context context, Uri uri) {
        String type = context.getContentResolver().getType(uri);
        if (type != null) {
            return type;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        // An unknown or missing extension gives null, which makes both isImage and isVideo false.
        return extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }
}
