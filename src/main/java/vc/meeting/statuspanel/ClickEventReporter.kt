/*
 * Builds analytics payloads for taps on the meeting status bar and passes them to VcEventTracker,
 * always under the event name "vc_mobile_status_bar_click". Each method turns an enum value into a
 * "click" label, plus a "status_type" for panel items. Both then add the device form
 * ("non_pc_type") and the orientation ("if_landscape_screen") in the same way. The object keeps no
 * state, so the methods can be called in any order. If a JSONException is thrown while the payload
 * is built, it is logged and no event is sent.
 */
package vc.meeting.statuspanel

import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.module.statuspanel.model.CountDownType
import com.ss.android.vc.meeting.module.statuspanel.model.StatusPanelItemType
import com.ss.vc.base.platform.impl.Logger2
import org.json.JSONException
import org.json.JSONObject
import eventtracker.VcEventTracker

object ClickEventReporter {

    /**
     * Reports a countdown action, and "status_type" is always "countdown". A CountDownType outside
     * the four listed falls into the empty else branch, so "click" is left out but the event is
     * still tracked. Example: Extend on a phone in portrait gives click=prolong,
     * status_type=countdown, non_pc_type=android_mobile, if_landscape_screen="false".
     */
    fun sendCountDownClickEvent(
        countDownType: CountDownType,
        isPad: Boolean,
        isLandscape: Boolean,
        videoChat: VideoChat?
    ) {
        try {
            val clickEventData = JSONObject().apply {
                when (countDownType) {
                    CountDownType.Close -> {
                        put("click", "close")
                    }
                    CountDownType.Stop -> {
                        put("click", "close_ahead_of_time")
                    }
                    CountDownType.Extend -> {
                        put("click", "prolong")
                    }
                    CountDownType.Reset -> {
                        put("click", "reset")
                    }
                    else -> {}
                }
                put("status_type", "countdown")
                if (isPad) {
                    put("non_pc_type", "android_pad")
                } else {
                    put("non_pc_type", "android_mobile")
                }
                if (isLandscape) {
                    // Orientation is sent as the strings "true" and "false", not as JSON booleans,
                    // so any consumer must compare strings.
                    put("if_landscape_screen", "true")
                } else {
                    put("if_landscape_screen", "false")
                }
            }
            VcEventTracker.trackEvent(
                "vc_mobile_status_bar_click",
                clickEventData,
                videoChat
            )
        } catch (e: JSONException) {
            // Only a fixed message is logged, and the exception itself is not passed along.
            // trackEvent is not reached, so the click is lost.
            Logger2.error(
                "StatusPaneClickEvent",
                "[sendCountDownClickEvent]",
                "exception"
            )
        }
    }

    /**
     * Each listed item type sets both "click" and "status_type". Any other type skips both and
     * sends only the device and orientation fields. Note that Lock reports "unlock_meeting" under
     * "host_panel", and Minutes reports "stop_dictation". Example: Recording on a landscape pad
     * gives click=stop_record, status_type=record, non_pc_type=android_pad,
     * if_landscape_screen="true".
     */
    fun sendStatusPanelClickEvent(
        itemType: StatusPanelItemType,
        isPad: Boolean,
        isLandscape: Boolean,
        videoChat: VideoChat?
    ) {
        try {
            val clickEventData = JSONObject().apply {
                when (itemType) {
                    StatusPanelItemType.Recording -> {
                        put("click", "stop_record")
                        put("status_type", "record")
                    }
                    StatusPanelItemType.Lock -> {
                        put("click", "unlock_meeting")
                        put("status_type", "host_panel")
                    }
                    StatusPanelItemType.Living -> {
                        put("click", "live")
                        put("status_type", "live")
                    }
                    StatusPanelItemType.Interpretation -> {
                        put("click", "switch_language")
                        put("status_type", "interpretation")
                    }
                    StatusPanelItemType.Minutes -> {
                        put("click", "stop_dictation")
                        put("status_type", "interview_dictation")
                    }
                    else -> {}
                }
                if (isPad) {
                    put("non_pc_type", "android_pad")
                } else {
                    put("non_pc_type", "android_mobile")
                }
                if (isLandscape) {
                    put("if_landscape_screen", "true")
                } else {
                    put("if_landscape_screen", "false")
                }
            }
            VcEventTracker.trackEvent(
                "vc_mobile_status_bar_click",
                clickEventData,
                videoChat
            )
        } catch (e: JSONException) {
            Logger2.error(
                "StatusPaneClickEvent",
                "[sendStatusPanelClickEvent]",
                "exception"
            )
        }
    }
}
