// Stand-in for the Lynx runtime's hook that lets a delegate accept or refuse a log by its source and id.
package com.lynx.tasm.base;

public interface IComplicatedLogDelegate {
    boolean isComplicatedLogLoggable(int level, LogSource source, Long logId);
}
