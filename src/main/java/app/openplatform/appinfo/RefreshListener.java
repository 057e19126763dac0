/*
 * One-method callback through which a retry request is signalled.
 */
package app.openplatform.appinfo;

public interface RefreshListener {
    void onRetry();
}
