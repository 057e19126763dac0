package com.ss.android.vc.meeting.module.subtitle

import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.vc.entity.MeetingSubtitleData
import com.ss.android.vc.meeting.module.openMeeting
import meeting.grid.getMeetingComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubtitleTest {
    @Test
    fun speakerChangesAndSubtitlesOffReachTheVoiceprintModule() {
        val meeting = openMeeting().getMeetingComponent()
        val id = meeting.meetingService.meetingId
        val voiceprint = meeting.rootControl.getVoiceprintControl()!!
        MeetingServer.setSubtitleOn(id, true)
        MeetingServer.sendSubtitle(id, MeetingSubtitleData("s1", "Hello", MeetingSubtitleData.SSDSpeaker("2")))
        assertTrue(voiceprint.isActive())
        assertEquals("2", voiceprint.currentSpeakerId)

        MeetingServer.setSubtitleOn(id, false)
        assertFalse(voiceprint.isActive())
        assertNull(voiceprint.currentSpeakerId)
    }
}
