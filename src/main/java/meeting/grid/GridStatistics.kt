/*
 * Builds click-tracking events for the meeting grid. Each report method fills a JSONObject with
 * fixed keys such as click, target and location. It then hands the object to sendStatistics, which
 * forwards it under one event name through the grid's dependency.
 */
package meeting.grid

import bytekn.foundation.logger.Logger
import com.ss.android.vc.meeting.module.multi.InMeetingGridView
import org.json.JSONObject

/**
 * 网格操作埋点统计 <br>
 */
class GridStatistics(private val gridView: InMeetingGridView) {

    private fun sendStatistics(params: JSONObject) {
        // If the grid has no dependency, the safe call skips the send and the event is dropped
        // without any log.
        gridView.gridDependency?.sendEvent("vc_meeting_onthecall_click", params)
    }

    /** 点击更多按钮 */
    fun reportClickMore() {
        val params = JSONObject()
        // If a put throws, the error is logged and the event below is still sent with whichever
        // keys were already added.
        try {
            params.put("click", "participant_more")
            params.put("target", "none")
            params.put("location", "user_icon")
        } catch (e: Exception) {
            Logger.e(TAG, "[onClickMore]", e)
        }
        sendStatistics(params)
    }

    /** 用户信息点击 */
    fun reportUserInformationClick() {
        val params = JSONObject()
        try {
            params.put("click", "user_information")
            // The orientation value is sent in its string form rather than as a JSON boolean.
            params.put("if_landscape_screen", gridView.isLandscape().toString())
        } catch (e: Exception) {
            Logger.e(TAG, "[onClickStopShare]", e)
        }
        sendStatistics(params)
    }

    /** 点击参与者信息 */
    fun reportClickUserInfo() {
        val params = JSONObject()
        try {
            params.put("click", "user_information")
            params.put("target", "profile_main_view")
            params.put("location", "user_icon")
        } catch (e: Exception) {
            Logger.e(TAG, "[onClickUserInfo]", e)
        }
        sendStatistics(params)
    }

    /** 点击焦点视频，取消聚焦 */
    fun reportClickFocusVideo() {
        val params = JSONObject()
        try {
            params.put("click", "release_focus")
            params.put("target", "none")
            params.put("location", "focus_video")
        } catch (e: Exception) {
            Logger.e(TAG, "[onClickFocusVideo]", e)
        }
        sendStatistics(params)
    }

    /** 双击事件 */
    fun reportDoubleTap() {
        val params = JSONObject()
        try {
            // Double tap sends only the click key, with no target or location.
            params.put("click", "double_click_fullscreen")
        } catch (e: Exception) {
            Logger.e(TAG, "[onDoubleTap]", e)
        }
        sendStatistics(params)
    }

    companion object {
        private const val TAG = "GridStatistics"
    }
}
