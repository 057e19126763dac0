// Stand-in for the logging SDK's code-location tracker: it writes the module path, class and line
// to the device log.
package codetrace;

import android.util.Log;

public final class CodeTracker {
    private CodeTracker() {
    }

    public static void record(String modulePath, String className, String line) {
        Log.d("CodeTracker", modulePath + className + ":" + line);
    }
}
