/*
 * Checks that a ForwardingLogDelegate registered with LLog passes only entries that carry its own
 * id, 7 here, to its LogWriter. The writer logs those entries under its tag and at the entry's
 * level.
 */
package com.norriren.component.openplatform.core.component.render.impl.blockit;

import static org.junit.Assert.assertEquals;

import android.util.Log;
import com.lynx.tasm.base.LLog;
import com.lynx.tasm.base.LogSource;
import java.util.List;
import logging.LogWriter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ForwardingLogDelegateTest {
    @Test
    public void onlyLogsWithTheDelegatesIdReachTheSink() {
        ForwardingLogDelegate delegate = new ForwardingLogDelegate(new LogWriter("lynx-card"), 7L);
        LLog.addLogDelegate(delegate);
        LLog.log(Log.WARN, "t", "mine", LogSource.JS, 7L);
        LLog.log(Log.WARN, "t", "other", LogSource.JS, 8L);
        // An entry with a null id is dropped, just like one with a different id.
        LLog.log(Log.WARN, "t", "none", LogSource.JS, null);
        // The delegate is removed before the assertions, so the static LLog registry does not keep
        // it for later tests.
        LLog.removeLogDelegate(delegate);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("lynx-card");
        assertEquals(1, logs.size());
        assertEquals("mine", logs.get(0).msg);
        assertEquals(Log.WARN, logs.get(0).type);
    }
}
