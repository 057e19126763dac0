/*
 * Kotlin helpers that sign user 1 in, create a meeting on the meeting server and open
 * InMeetingActivity on it through Robolectric, idling the main looper before they return.
 * openMeeting makes 2 the host, openMeetingWithAI makes 1 the host and lets the caller adjust the
 * meeting's settings, and openMeetingWithSubtitles builds on openMeeting and then turns live
 * subtitles on.
 */
package com.ss.android.vc.meeting.module

import android.os.Looper
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.lark.passportc.entity.UserSession
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.Language
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.module.base.InMeetingActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Signs user "1" in and opens the in-meeting screen on a new meeting that "2" hosts. */
fun openMeeting(): InMeetingActivity {
    SignInStandIn.get().signIn(UserSession("1", TenantInfo("t1", "Tenant")))
    // The host 2 joined at 100, before participant 1 at 200.
    val vc = MeetingServer.createMeeting(VideoChat.Type.MEET, "Sync", listOf(
        Participant(ByteviewUser("2"), ParticipantMeetingRole.HOST, joinTime = 100),
        Participant(ByteviewUser("1"), ParticipantMeetingRole.PARTICIPANT, joinTime = 200)))
    val app = RuntimeEnvironment.getApplication()
    // The intent comes from InMeetingActivity.intent, which takes the new meeting's id.
    val activity = Robolectric.buildActivity(InMeetingActivity::class.java, InMeetingActivity.intent(app, vc.id)).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

/** Signs user "1" in and opens the in-meeting screen on a new meeting that "1" hosts, with the AI assistant set by [ai]. */
fun openMeetingWithAI(ai: (com.ss.android.vc.entity.VideoChatSettings) -> Unit): Pair<String, InMeetingActivity> {
    SignInStandIn.get().signIn(UserSession("1", TenantInfo("t1", "Tenant")))
    val vc = MeetingServer.createMeeting(VideoChat.Type.MEET, "Sync", listOf(
        Participant(ByteviewUser("1"), ParticipantMeetingRole.HOST), Participant(ByteviewUser("2"))))
    // The caller's settings are applied first and availability is set afterwards, so it ends up
    // true whatever the caller set.
    MeetingServer.updateSettings(vc.id) { ai(it); it.isMyAIAvailable = true }
    val activity = Robolectric.buildActivity(InMeetingActivity::class.java,
        InMeetingActivity.intent(RuntimeEnvironment.getApplication(), vc.id)).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    // The meeting id is returned with the activity so the caller can change the meeting's settings
    // on the server later.
    return Pair(vc.id, activity)
}

/** [openMeeting] with live subtitles running, offered in English and Japanese. */
fun openMeetingWithSubtitles(): InMeetingActivity = openMeeting().also {
    // The id is read back from the open activity's meeting service.
    val id = it.v3Component.meetingService.getMeetingId()
    MeetingServer.updateSettings(id) { s -> s.subtitleLanguages = listOf(Language("en", "English"), Language("ja", "Japanese")) }
    // The languages are set before subtitles are switched on, and the idle below lets the screen
    // take in both changes.
    MeetingServer.setSubtitleOn(id, true)
    shadowOf(Looper.getMainLooper()).idle()
}
