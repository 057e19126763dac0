// Stand-in for the native SDK bridge's network-level listener and its levels.
package com.ss.android.lark.rustinfrabridge.netstate.api;

public interface NetworkLevelListener {
    void onNetworkLevelChanged(NetworkLevel networkLevel);

    enum NetworkLevel {
        NET_AVAILABLE,
        NET_UNAVAILABLE
    }
}
