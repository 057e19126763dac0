/*
 * Converts dp to whole pixels: 10 dp at density 1.5 rounds to 15.
 */
package dimension;

import android.content.Context;

public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
