package logging;

import android.util.Log;

/** Log sink: writes each message at its level under one tag. */
public class LogWriter {
    private final String tag;

    public LogWriter(String tag) {
        this.tag = tag;
    }

    public void write(int level, String msg) {
        Log.println(level, tag, msg);
    }
}
