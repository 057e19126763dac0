/*
 * Times a camera launch in two phases and reports them as one statistics event. onOpenPageStart,
 * then onOpenCameraStart, must run before onOpenCameraEnd, which reads their shared timestamps.
 */
package com.ss.android.lark.cameraexport

import com.ss.android.lark.log.Log
import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject
import tracing.ChatLogger

object CameraLaunchMonitor {

    /**
     * Exclusive upper bound in milliseconds for both reported durations.
     */
    private const val threshold = 3000L
    /**
     * Cleared only after a report is sent, so it marks the first reported launch, not the first
     * attempt.
     */
    private var isFirstOpen = true
    /**
     * 页面开始打开的时间
     */
    private var pageStartTime: Long = 0

    /**
     * 开始打开相机的时间
     */
    private var cameraStartTime: Long = 0

    /**
     * 启动时的CPU使用率
     */
    private var cpuUsage: Double = 0.0

    @JvmStatic
    fun onOpenCameraStart() {
        cameraStartTime = System.currentTimeMillis()
    }

    @JvmStatic
    fun onOpenPageStart(cpuUsage: Double) {
        CameraLaunchMonitor.cpuUsage = cpuUsage
        pageStartTime = System.currentTimeMillis()
    }

    @JvmStatic
    fun onOpenCameraEnd(type: String) {
        // Example: page start 1000, camera start 1500, end 3000 gives 500 and 1500, both reported;
        // a camera start before the page start gives a negative value and skips reporting.
        val openCameraDuration = cameraStartTime - pageStartTime
        val endTime = System.currentTimeMillis()
        val cameraTotalDuration = endTime - cameraStartTime
        if (openCameraDuration in 1 until threshold
            && cameraTotalDuration in 1 until threshold
        ) {
            val jsonExtra = JSONObject()
            try {
                jsonExtra
                    .put("type", type)
                    .put("is_first_open", if (isFirstOpen) 1 else 0)
                    .put("cpu_usage", cpuUsage)
                    .put("open_page_duration", openCameraDuration)
                    .put("open_camera_duration", cameraTotalDuration)
            } catch (e: Exception) {
                ChatLogger.trace("modules/platform-feature/lark-camera/lark-camera-export/", "CameraLaunchMonitor", "46")
                Log.e("CameraLaunchMonitor", e.toString())
            }
            // Still sent if a put failed, possibly with fewer fields.
            ChatLogger.trace("modules/platform-feature/lark-camera/lark-camera-export/", "CameraLaunchMonitor", "48")
            Log.i("CameraLaunchMonitor", "report camera start json:$jsonExtra")
            Statistics.sendEvent("camera_start_dev", jsonExtra)
            isFirstOpen = false
        }
    }
}
