/*
 * Looks up a colour resource through the given context, so that context's theme applies.
 */
package com.norriren.component.universe_design.color;

import android.content.Context;

public final class UDColorUtils {
    private UDColorUtils() {
    }

    public static int getColor(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
