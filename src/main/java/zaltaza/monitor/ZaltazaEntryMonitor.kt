/*
 * Builds JSON payloads for analytics events and passes each one to AppInfo.reportEvent, always
 * with a null metric argument. Most reports use the entry-monitor event name and put the scene in
 * the category object. They add a disable reason and, for URL-based reports, the parsed host and
 * path, while the full URL and free-text messages go into the extra object. The
 * plugin-availability, non-CN tenant and upgrade reminder reports use their own event names. Each
 * call builds fresh objects, so reports share no state.
 */
package zaltaza.monitor

import android.net.Uri
import app.bridge.AppInfo
import app.bridge.JsonUtils.put
import com.ss.android.lark.zaltaza.wrapper.compatibility.Compatibility
import org.json.JSONObject

object ZaltazaEntryMonitor {
    /**
     * 监控事件 zaltaza_entry_monitor_v2
     */
    object EntryMonitorEvents {
        /**
         * Reports only the open-URL scene, with no disable reason and a null extra.
         */
        @JvmStatic
        fun reportOpenUrl() {
            AppInfo.reportEvent(
                /* event = */
                "zaltaza_entry_monitor_v2",
                /* category = */
                put(JSONObject(), "scene", "zaltaza_open_url"),
                /* metric = */
                null,
                /* extra = */ null
            )
        }

        @JvmStatic
        fun reportNotFlutterLink(url: String) {
            // Host and path both come from Uri.parse of the same URL, so a relative URL can give a
            // null host; the raw URL goes in extra.
            val category: JSONObject = put(
                JSONObject(),
                "scene", "zaltaza_open_url"
            )
            put(category, "disable_reason", "not_zaltaza_flutter_link")
            put(category, "host", Uri.parse(url).host)
            put(category, "path", Uri.parse(url).path)

            val extra: JSONObject = put(JSONObject(), "url", url)
            AppInfo.reportEvent("zaltaza_entry_monitor_v2", category, null, extra)
        }

        @JvmStatic
        fun reportFgFalse(fgName: String) {
            // The flag name goes in extra, leaving the category with just the scene and the
            // fg_false reason.
            val category: JSONObject = put(JSONObject(), "scene", "zaltaza_open_url")
            put(category, "disable_reason", "fg_false")
            val extra: JSONObject = put(JSONObject(), "fg_name", fgName)
            AppInfo.reportEvent("zaltaza_entry_monitor_v2", category, null, extra)
        }

        @JvmStatic
        fun reportPayCacheUnavailable(url: String) {
            // Same shape as the not-flutter-link report; only the disable reason string differs.
            val category: JSONObject = put(
                JSONObject(),
                "scene", "zaltaza_open_url"
            )
            put(category, "disable_reason", "pay_cache_unavailable")
            put(category, "host", Uri.parse(url).host)
            put(category, "path", Uri.parse(url).path)
            val extra: JSONObject = put(JSONObject(), "url", url)
            AppInfo.reportEvent("zaltaza_entry_monitor_v2", category, null, extra)
        }

        @JvmStatic
        fun reportPayRemoteUnavailable(
            url: String,
            bizErrorCode: Int,
            bizMsg: String
        ) {
            // The numeric business error code sits in the category beside host and path, while the
            // message and URL go in extra.
            val category: JSONObject = put(
                JSONObject(),
                "scene", "zaltaza_open_url"
            )
            put(category, "disable_reason", "pay_remote_unavailable")
            put(category, "biz_error_code", bizErrorCode)
            put(category, "host", Uri.parse(url).host)
            put(category, "path", Uri.parse(url).path)
            val extra: JSONObject = put(JSONObject(), "biz_error_msg", bizMsg)
            put(extra, "url", url)
            AppInfo.reportEvent("zaltaza_entry_monitor_v2", category, null, extra)
        }

        @JvmStatic
        fun reportCompatibility(compatibility: Compatibility) {
            val category: JSONObject = put(
                JSONObject(),
                "scene", "zaltaza_open_url"
            )
            // Lower-cases compatibility.name for the reason, so a name X_Y is reported as x_y; no
            // extra is sent.
            put(
                category,
                "disable_reason",
                compatibility.name.lowercase()
            )
            AppInfo.reportEvent("zaltaza_entry_monitor_v2", category, null, null)
        }

        @JvmStatic
        fun reportPayDataEmpty() {
            // Sends only the scene and reason, with a null extra.
            val category: JSONObject = put(
                JSONObject(),
                "scene", "zaltaza_open_url"
            )
            put(category, "disable_reason", "pay_data_is_empty")
            AppInfo.reportEvent("zaltaza_entry_monitor_v2", category, null, null)
        }

        @JvmStatic
        fun reportPluginNotReady() {
            // Sends only the scene and reason, with a null extra.
            val category: JSONObject = put(
                JSONObject(),
                "scene", "zaltaza_open_url"
            )
            put(category, "disable_reason", "android_plugin_not_ready")

            AppInfo.reportEvent("zaltaza_entry_monitor_v2", category, null, null)
        }

        @JvmStatic
        fun reportShowApiError(
            errorCode: Int,
            errMsg: String?
        ) {
            // Uses the show-API scene instead of open-URL.
            val category: JSONObject = put(
                JSONObject(),
                "scene", "zaltaza_show_api"
            )
            put(category, "error_code", errorCode)

            // A null message leaves extra as an empty object rather than null.
            val extra: JSONObject = JSONObject()
            if (errMsg != null) {
                put(extra, "error_msg", errMsg)
            }
            AppInfo.reportEvent("zaltaza_entry_monitor_v2", category, null, extra)
        }
    }

    /**
     * 监控事件 zaltaza_plugin_available
     */
    object PluginAvailableMonitor {
        @JvmStatic
        fun reportPluginAvailable(available: Boolean, clickCount: Int, url: String?) {
            // Unlike the entry reports, this category has no scene; url may be null and is passed
            // to put as is.
            val category: JSONObject = JSONObject()
            put(category, "available", available)
            val extra: JSONObject = JSONObject()
            put(extra, "url", url)
            put(extra, "click_count", clickCount)
            AppInfo.reportEvent("zaltaza_plugin_available", category, null, extra)
        }
    }

    fun reportNonCnTenant(tenantId: String?, tenantGeo: String) {
        val reportJson: JSONObject = JSONObject()
        // tenant_id may be null and is passed straight to put; both fields go in the category,
        // with no extra.
        put(reportJson, "tenant_id", tenantId)
        put(reportJson, "tenant_geo", tenantGeo)
        AppInfo.reportEvent(
            /* event = */ "zaltaza_non_cn_tenant_activity",
            /* category = */ reportJson,
            /* metric = */ null,
            /* extra = */ null
        )
    }

    fun reportUpgradeReminder(
        route: String,
        from: String
    ) {
        // Route and origin go in the category, and nothing else is attached.
        val reportJson: JSONObject = JSONObject()
        put(reportJson, "route", route)
        put(reportJson, "from", from)
        AppInfo.reportEvent("zaltaza_upgrade_reminder", reportJson, null, null)
    }
}
