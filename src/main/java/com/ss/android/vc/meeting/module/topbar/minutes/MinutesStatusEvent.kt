/*
 * Builds JSON payloads for minutes-related tracking events and passes each one to
 * VcEventTracker.trackEvent under a fixed event name. Every method catches a JSONException thrown
 * while building its object and logs it through Logger2 instead of rethrowing, so a failed payload
 * drops only that event. Boolean flags are sent as the strings "true" or "false", not as JSON
 * booleans.
 */
package com.ss.android.vc.meeting.module.topbar.minutes

import android.text.TextUtils
import com.ss.android.vc.entity.VideoChat
import com.ss.vc.base.platform.impl.Logger2
import org.json.JSONException
import org.json.JSONObject
import tracker.VcEventTracker

/**
 * 视频会议：妙记状态相关埋点
 */
object MinutesStatusEvent {
    /**
     * 妙记：会中点击事件
     */
    @JvmStatic
    fun sendInMeetingClickEvent(click: String?, target: String?, videoChat: VideoChat?, isSharing: Boolean) {
        try {
            val jsonObject = JSONObject()
            // When target is null or empty the key is left out, so the event has no "target" key
            // rather than an empty one.
            if (!TextUtils.isEmpty(target)) {
                jsonObject.put("target", target)
            }
            // A null click leaves no "click" key, because JSONObject.put with a null value removes
            // the mapping.
            jsonObject.put("click", click)
            jsonObject.put("is_sharing", isSharing.toString())
            VcEventTracker.trackEvent("vc_meeting_onthecall_click", jsonObject, videoChat)
        } catch (e: JSONException) {
            Logger2.log("MinutesStatusEvent@", "[sendMinutesInMeetingClickEvent]", "exception = " + e.message)
        }
    }

    /**
     * 妙记：弹窗事件
     */
    @JvmStatic
    fun sendPopClickEvent(click: String?, content: String?) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("click", click)
            jsonObject.put("content", content)
            // Popup clicks always send target "none" and a null VideoChat, so they carry no
            // meeting context.
            jsonObject.put("target", "none")
            VcEventTracker.trackEvent("vc_meeting_popup_click", jsonObject, null)
        } catch (e: JSONException) {
            Logger2.log("MinutesStatusEvent@", "[sendMinutesPopClickEvent]", "exception = " + e.message)
        }
    }

    /**
     * 妙记：会议页面展示#onthecall界面妙记按钮进行埋点
     */
    @JvmStatic
    fun sendShowEvent(videoChat: VideoChat?, isSharing: Boolean, show: Boolean) {
        try {
            val jsonObject = JSONObject()
            // For example, show false is sent as "false".
            jsonObject.put("is_show_interview_record", show.toString())
            jsonObject.put("is_sharing", isSharing.toString())
            VcEventTracker.trackEvent("vc_meeting_onthecall_view", jsonObject, videoChat)
        } catch (e: JSONException) {
            Logger2.log("MinutesStatusEvent@", "[sendMinutesShowEvent]", "exception = " + e.message)
        }
    }
}
