/*
 * Contract that gives a plugin its trace and API logger, plus a way to report OPMonitor events.
 */
package app.plugin;

import com.ss.android.lark.opmonitor.service.OPMonitor;
import com.ss.android.lark.opmonitor.trace.OPTrace;

import apilog.ApiLogger;

public interface PluginMonitor {
    OPTrace getTrace();

    ApiLogger getLog();

    void report(OPMonitor monitor);
}
