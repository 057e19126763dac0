/*
 * Contract for a changeable set of ApiPlugin instances that also intercepts events. It offers bulk
 * and single add, removal, a release hook and the current plugin list.
 */
package app.plugin;

import com.norriren.framework.apiplugin.ApiPlugin;

import java.util.List;

public interface PluginContainer extends PluginInterceptor {

    boolean addAllPlugins(List<? extends ApiPlugin> plugins);

    boolean addPlugin(ApiPlugin plugin);

    boolean removePlugin(ApiPlugin plugin);

    void onRelease();

    List<ApiPlugin> getPlugins();
}
