/*
 * OPMonitorCode with a public constructor that passes domain, code, level and message straight to
 * the base class.
 */
package app.monitor;

import com.ss.android.lark.opmonitor.model.OPMonitorCode;
import com.ss.android.lark.opmonitor.model.OPMonitorLevel;

public class CustomMonitorCode extends OPMonitorCode {
    public CustomMonitorCode(String domain, int code, OPMonitorLevel level, String msg) {
        super(domain, code, level, msg);
    }
}
