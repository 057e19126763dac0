/*
 * Converts dp to pixels with the system density, rounded: 10 dp at density 2.75 gives 28.
 */
package com.bytedance.ee.util.ui;

import android.content.res.Resources;

public final class UiUtils {
    private UiUtils() {
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
