/*
 * Checks that CameraLaunchMonitor sends one camera_start_dev event. Its JSON holds the time from
 * page start to camera start and the time from camera start to camera end, plus the type passed at
 * the end.
 */
package com.ss.android.lark.cameraexport

import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CameraLaunchMonitorTest {
    @Test
    fun pageStartCameraStartAndEndSendBothDurationsUnderTheirKeys() {
        CameraLaunchMonitor.onOpenPageStart(0.5)
        Thread.sleep(30)
        CameraLaunchMonitor.onOpenCameraStart()
        Thread.sleep(120)
        CameraLaunchMonitor.onOpenCameraEnd("photo")
        val sent = Statistics.sentEvents().last()
        // A sent event is stored as the event name, a space, and then the JSON parameters.
        assertEquals("camera_start_dev", sent.substringBefore(' '))
        val json = JSONObject(sent.substringAfter(' '))
        val page = json.getLong("open_page_duration")
        val camera = json.getLong("open_camera_duration")
        // With sleeps of 30 and 120 ms, the page duration lands in 30 until 120. That shows it
        // stops at camera start rather than running on to the end at about 150.
        assertTrue("page $page", page in 30 until 120)
        assertTrue("camera $camera", camera >= 120)
        assertEquals("photo", json.getString("type"))
    }
}
