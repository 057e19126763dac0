/*
 * Contract for a node in a tree of plugin handlers, with one parent and a list of children. A node
 * can be initialized, take listeners, dispatch events and be released. It also exposes its
 * context, container, bridge context and priority.
 */
package app.plugin;

import android.content.Context;

import androidx.annotation.NonNull;

import com.norriren.framework.apiplugin.ApiBridgeContext;
import com.norriren.framework.apiplugin.ApiPlugin;
import com.norriren.framework.apiplugin.LKEvent;
import com.norriren.framework.apiplugin.entity.LKBasePluginResult;

import java.util.List;

public interface PluginNode extends PluginInterceptor {
    void initialize();

    void addListener(ApiPlugin listener);

    void onRelease();

    List<PluginNode> getChildren();

    PluginNode getParent();

    void setParent(PluginNode parent);

    boolean containsChild(PluginNode child);

    boolean removeChild(PluginNode child);

    /**
     * The node must return a non-null result for every non-null event.
     */
    @NonNull
    LKBasePluginResult sendEvent(@NonNull LKEvent event);

    Context getContext();

    PluginContainer getContainer();

    ApiBridgeContext getBridgeContext();

    int getPriority();
}
