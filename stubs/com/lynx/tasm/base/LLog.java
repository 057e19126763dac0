// Stand-in for the Lynx runtime's log dispatcher: hands each log to the registered delegates that accept it.
package com.lynx.tasm.base;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LLog {
    private static final List<AbsLogDelegate> DELEGATES = new CopyOnWriteArrayList<>();

    private LLog() {
    }

    public static void addLogDelegate(AbsLogDelegate delegate) {
        DELEGATES.add(delegate);
    }

    public static void removeLogDelegate(AbsLogDelegate delegate) {
        DELEGATES.remove(delegate);
    }

    public static void log(int level, String tag, String msg, LogSource source, Long logId) {
        for (AbsLogDelegate delegate : DELEGATES) {
            if (level < delegate.getMinimumLoggingLevel()) continue;
            if (delegate instanceof IComplicatedLogDelegate
                    && !((IComplicatedLogDelegate) delegate).isComplicatedLogLoggable(level, source, logId)) continue;
            if (level <= Log.VERBOSE) delegate.v(tag, msg);
            else if (level == Log.DEBUG) delegate.d(tag, msg);
            else if (level == Log.INFO) delegate.i(tag, msg);
            else if (level == Log.WARN) delegate.w(tag, msg);
            else delegate.e(tag, msg);
        }
    }
}
