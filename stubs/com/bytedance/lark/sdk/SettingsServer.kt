// Stand-in for the server's settings service: each setting's value kept in memory by key; a key
// not set is left out of the answer.
package com.bytedance.lark.sdk

import com.bytedance.lark.pb.settings.v1.GetSettingsRequest
import com.bytedance.lark.pb.settings.v1.GetSettingsResponse
import java.util.concurrent.ConcurrentHashMap

object SettingsServer {
    private val settings = ConcurrentHashMap<String, String>()

    @JvmStatic
    fun putSetting(key: String, value: String) {
        settings[key] = value
    }

    @JvmStatic
    fun getSettings(request: GetSettingsRequest): GetSettingsResponse =
        GetSettingsResponse(request.fields.mapNotNull { key -> settings[key]?.let { key to it } }.toMap())
}
