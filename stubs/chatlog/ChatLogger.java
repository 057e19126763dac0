// Stand-in for the logging SDK's code-location tracer: it writes the module path, class and line
// to the device log.
package chatlog;

import android.util.Log;

public final class ChatLogger {
    private ChatLogger() {
    }

    public static void trace(String modulePath, String className, String line) {
        Log.d("ChatLogger", modulePath + className + ":" + line);
    }
}
