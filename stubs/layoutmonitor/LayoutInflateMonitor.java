// Stand-in for the APM SDK's layout-inflation monitor: it is told when a layout was inflated and
// reports nothing.
package layoutmonitor;

import android.view.LayoutInflater;
import android.view.View;

public final class LayoutInflateMonitor {
    private LayoutInflateMonitor() {
    }

    public static void onInflated(long startMillis, int layoutId, View view, LayoutInflater inflater) {
    }
}
