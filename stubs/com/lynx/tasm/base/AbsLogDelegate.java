// Stand-in for the Lynx runtime's log delegate base: a delegate receives the runtime's logs per level.
package com.lynx.tasm.base;

public abstract class AbsLogDelegate {
    public abstract boolean getShouldFormatMessage();

    public abstract void v(String tag, String msg);

    public abstract void d(String tag, String msg);

    public abstract void i(String tag, String msg);

    public abstract void w(String tag, String msg);

    public abstract void e(String tag, String msg);

    public abstract int getMinimumLoggingLevel();
}
