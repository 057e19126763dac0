/*
 * Forwards Lynx engine log calls to a LogWriter, passing the Android level constant and the
 * message but dropping the tag. Complicated logs are accepted only when they carry the id this
 * delegate was built with.
 */
package com.norriren.component.openplatform.core.component.render.impl.blockit;

import android.util.Log;
import logging.LogWriter;
import com.lynx.tasm.base.AbsLogDelegate;
import com.lynx.tasm.base.IComplicatedLogDelegate;
import com.lynx.tasm.base.LogSource;

public class ForwardingLogDelegate extends AbsLogDelegate implements IComplicatedLogDelegate {
    private final LogWriter sink;
    /**
     * Compared against the id passed to isComplicatedLogLoggable.
     */
    private final long logId;

    public ForwardingLogDelegate(LogWriter sink, long logId) {
        this.sink = sink;
        this.logId = logId;
    }

    @Override
    public boolean getShouldFormatMessage() {
        return false;
    }


    @Override
    public void v(String tag, String msg) {
        sink.write(Log.VERBOSE, msg);
    }

    @Override
    public void d(String tag, String msg) {
        sink.write(Log.DEBUG, msg);
    }

    @Override
    public void i(String tag, String msg) {
        sink.write(Log.INFO, msg);
    }

    @Override
    public void w(String tag, String msg) {
        sink.write(Log.WARN, msg);
    }

    @Override
    public void e(String tag, String msg) {
        sink.write(Log.ERROR, msg);
    }

    // Only logs tagged with this delegate's id are accepted.
    @Override
    public boolean isComplicatedLogLoggable(int level, LogSource source, Long logId) {
        // The null check must come first because comparing a Long with a long unboxes it, and
        // unboxing null throws; equal values then match by value.
        return logId!=null && logId ==this.logId;
    }

    @Override
    public int getMinimumLoggingLevel() {
        // VERBOSE is Android's lowest level constant, so no level sits below this minimum.
        return Log.VERBOSE;
    }
}
