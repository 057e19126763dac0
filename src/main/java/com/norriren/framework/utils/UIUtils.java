/*
 * Converts dp to whole pixels by display density, and reads string resources through a Context.
 */
package com.norriren.framework.utils;

import android.content.Context;

public final class UIUtils {
    private UIUtils() {
    }

    public static int dp2px(Context context, float dp) {
        // For example, at density 2.75, 3 dp gives 8.25, which rounds to 8 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static String getString(Context context, int id) {
        return context.getString(id);
    }
}
