package logging;

import android.util.Log;

/**
 * Marks where in the code an event passed, as module path, class and line.
 */
public final class ChatLogger {
    private ChatLogger() {
    }

    public static void record(String modulePath, String className, String line) {
        Log.d("ChatLogger", modulePath + className + ":" + line);
    }

    public static void trace(String modulePath, String className, String line) {
        record(modulePath, className, line);
    }
}
