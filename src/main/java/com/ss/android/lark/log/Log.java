/*
 * Static wrappers that pass the tag, message and throwable to android.util.Log at info or error
 * level; the private constructor keeps the class from being instantiated.
 */
package com.ss.android.lark.log;

public final class Log {
    private Log() {
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        android.util.Log.e(tag, msg, t);
    }

    public static void e(String tag, String msg, Throwable t, boolean report) {
        android.util.Log.e(tag, msg, t);
    }
}
