/*
 * Reads media metadata with MediaMetadataRetriever.
 */
package com.norriren.framework.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

public final class MediaUtils {
    private MediaUtils() {
    }

    /** The media's duration in milliseconds, 0 when it cannot be read. */
    public static Long getDuration(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Missing duration metadata gives 0. An unreadable source or a non-numeric value
            // throws a RuntimeException, which also yields 0.
            return duration == null ? 0L : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0L;
        } finally {
            // The retriever is released on every path, and a failing release is swallowed so the
            // computed duration is still returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
