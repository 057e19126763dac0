/*
 * Contract that inspects an LKEvent and returns an intercept result, and also carries the
 * BottomBarActions methods.
 */
package app.plugin;

import com.norriren.framework.apiplugin.LKEvent;
import com.norriren.framework.apiplugin.entity.LKPluginInterceptResult;

public interface PluginInterceptor extends BottomBarActions {
    LKPluginInterceptResult intercept(LKEvent event);
}
