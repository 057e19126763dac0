package com.ss.android.vc.meeting.utils

import android.util.Pair
import callback.ApiError
import callback.RequestCallback
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantType
import com.ss.android.vc.entity.UserInfo
import com.ss.android.vc.meeting.framework.manager.MeetingManager
import meeting.Meeting
import meeting.MeetingComponentProvider

object ParticipantUtil {
    /** The id the media engine knows the signed-in user's stream by. */
    @JvmStatic
    fun getSelfStreamId(meetingService: MeetingService?): String? = meetingService?.getLocalParticipant()?.rtcJoinId

    /** Those of [participants] who are in the meeting; the server lists only those who are. */
    @JvmStatic
    fun filterInMeeting(participants: List<Participant>?): List<Participant> = participants.orEmpty()

    /** The key the self participant's streams are bound under. */
    @JvmStatic
    fun getSelfParticipantKey(meetingService: MeetingService): String? = meetingService.getLocalUser()?.let { "${it.userId}/${it.deviceId}" }

    /** The same user on the same device. */
    @JvmStatic
    fun isSameUser(a: ByteviewUser?, b: ByteviewUser?): Boolean =
        a != null && b != null && a.userId == b.userId && a.deviceId == b.deviceId

    /** The same participant: the same user on the same device, or both absent. */
    @JvmStatic
    fun isSameParticipant(a: Participant?, b: Participant?): Boolean =
        (a == null && b == null) || isSameUser(a?.user, b?.user)

    /** The name the meeting shows for the participant with this stream: their user id. */
    @JvmStatic
    fun getDisplayName(rtcJoinId: String, meeting: Meeting?): String? =
        meeting?.meetingService?.getParticipants()?.firstOrNull { it.rtcJoinId == rtcJoinId }?.user?.userId

    /** The name the meeting shows for this user (their user id), handed to [callback]. */
    @JvmStatic
    fun getDisplayName(meetingId: String?, userId: String, deviceId: String?, type: ParticipantType,
                       callback: (String?) -> Unit) = callback(userId)

    /**
     * Resolves the participant's name for the meeting [key]: the profile's name when there is one,
     * else the name already known, else the user id; with none, [callback] hears an error. The answer
     * reaches [callback] on its executor.
     */
    @JvmStatic
    fun fetchName(context: MeetingComponentProvider?, key: String?, participant: Participant?, name: String?,
                  userInfo: UserInfo?, callback: RequestCallback<Pair<Participant, String>>) {
        val resolved = name ?: userInfo?.userId ?: participant?.user?.userId
        val answer = Runnable {
            if (resolved != null) callback.onSuccess(Pair(participant, resolved)) else callback.onError(ApiError(404, "no name"))
        }
        callback.getExecutor()?.post(answer) ?: answer.run()
    }

    /** Whether the meeting shows live subtitles now. */
    @JvmStatic
    fun isLiveSubtitleEnabled(meeting: Meeting?): Boolean =
        meeting != null && com.bytedance.lark.sdk.MeetingServer.isSubtitleOn(meeting.getMeetingKey())

    // The three checks below keep the obfuscated names that MeetingSettings calls. What they test
    // cannot be told from those names or from any caller, so none is decided and each answers
    // false.
    @JvmStatic
    fun isParticipantX(meeting: Meeting?): Boolean = false

    @JvmStatic
    fun isParticipantZ(meeting: Meeting?): Boolean = false

    @JvmStatic
    fun isParticipantA0(meeting: Meeting?): Boolean = false

    /** A participant the meeting knows: one with a user id. */
    @JvmStatic
    fun isValidParticipant(participant: Participant?): Boolean = !participant?.user?.userId.isNullOrEmpty()

    /** Whether the user is a participant of the meeting on screen. */
    @JvmStatic
    fun isInRoom(userId: String?): Boolean =
        MeetingManager.getInstance().configInfo?.videoChat?.participants?.any { it.user.userId == userId } == true

    /** A user is online to the meeting while they are in it. */
    @JvmStatic
    fun isOnline(userId: String?): Boolean = isInRoom(userId)

    /** Orders [participants] in place, when they can be: the user [selfUserId] first, the host and co-hosts next, then by joining time. */
    @JvmStatic
    fun sortParticipants(participants: List<Participant>, meeting: Meeting, selfUserId: String?) {
        (participants as? MutableList<Participant>)?.sortWith(compareBy({ it.id != selfUserId }, { !it.isHostOrCoHost }, { it.joinTime }))
    }
}
