/*
 * Shows a platform toast with the given text and duration, from whatever context the caller
 * passes.
 */
package com.bytedance.ee.bear.facade.common.widget;

import android.content.Context;

/** The docs module's toast. */
public final class Toast {
    private Toast() {
    }

    public static void showText(Context context, String text, int duration) {
        android.widget.Toast.makeText(context, text, duration).show();
    }
}
