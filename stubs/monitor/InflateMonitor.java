// Stand-in for the APM SDK's layout-inflation monitor: it is told when a layout was inflated and
// reports nothing.
package monitor;

import android.view.LayoutInflater;
import android.view.View;

public final class InflateMonitor {
    private InflateMonitor() {
    }

    public static void record(long startMillis, int layoutId, View view, LayoutInflater inflater) {
    }
}
