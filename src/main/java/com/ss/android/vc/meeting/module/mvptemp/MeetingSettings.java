/*
 * Answers yes/no questions about the current meeting and the local user's role by reading through
 * the wrapped Meeting on each call. Beyond that reference it keeps no state, so results reflect
 * the model at the moment of asking. Role checks look up the local participant in the meeting
 * model's participant data and return false when it is absent, while setting flags read the video
 * chat's settings. Several methods only forward to others, such as the recording, transcription
 * and edit permissions to isHostOrCoHost. Recording and transcription status are read back through
 * the meeting's MeetingService.
 */
package com.ss.android.vc.meeting.module.mvptemp;

import com.bytedance.lark.sdk.MeetingServer;
import com.ss.android.vc.entity.ByteviewUser;
import com.ss.android.vc.entity.MeetingSecuritySetting;
import com.ss.android.vc.entity.InMeetingData;
import com.ss.android.vc.entity.InMeetingData.TranscribeStatusData;
import com.ss.android.vc.entity.Participant;
import com.ss.android.vc.entity.ParticipantSettings;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.VideoChatSettings;
import com.ss.android.vc.lark.setting.VideoChatSetting;
import com.ss.android.vc.meeting.utils.ParticipantUtil;

import java.util.List;

import meeting.Meeting;

public class MeetingSettings implements VideoChatSetting {

    /**
     * Set once by the constructor without a null check; most methods dereference it directly, so a
     * non-null meeting is a precondition, and only getHostOrCoHost and isSupportNoHost test it for
     * null.
     */
    private final Meeting meeting;

    public MeetingSettings(Meeting meeting) {
        this.meeting = meeting;
    }

    public boolean isCall() {
        return meeting.getVideoChatType() == VideoChat.Type.CALL;
    }

    public boolean isCoHost() {
        Participant localParticipant = meeting.getMeetingModel().getParticipantData().getLocalParticipant();
        // A missing local participant yields false rather than a NullPointerException; isHost and
        // isHostOrCoHost follow the same rule.
        if (localParticipant != null) {
            return localParticipant.isCoHost();
        }
        return false;
    }

    public boolean isSameUser(ByteviewUser byteviewUser) {
        return ParticipantUtil.isSameUser(byteviewUser, meeting.getMeetingModel().getParticipantData().getLocalUser());
    }

    /** The meeting is still going on. */
    public boolean isActiveFlag() {
        // A null meeting info counts as active, so this returns true until info is present; once
        // it exists, its isMeetingActive answer decides.
        return meeting.getRootControl().getMeetingInfo() == null || meeting.getRootControl().getMeetingInfo().isMeetingActive();
    }

    /** The local user may change the meeting's settings: the host or a co-host. */
    public boolean isEnabledFlag() {
        return isHostOrCoHost();
    }

    public boolean isFeatureEnabled() {
        return meeting.getMeetingModel().getSettingsModel().isFeatureEnabled();
    }

    public boolean isHost() {
        Participant localParticipant = meeting.getMeetingModel().getParticipantData().getLocalParticipant();
        return localParticipant != null && localParticipant.is_host();
    }

    public boolean isHostOrCoHost() {
        Participant localParticipant = meeting.getMeetingModel().getParticipantData().getLocalParticipant();
        if (localParticipant != null) {
            return localParticipant.isHostOrCoHost();
        }
        return false;
    }

    /**
     * 获取host，如没有，获取cohost
     */
    public Participant getHostOrCoHost() {
        // Scans the meeting model's participants: the first host ends the search at once,
        // otherwise the co-host with the smallest join time is kept. Example: co-host A joined at
        // 200, co-host B at 100, then host C gives C; without C the answer is B. A missing
        // meeting, model or participant data leaves the list null and the result null.
        List<Participant> participantList =  null;
        if (meeting != null && meeting.getMeetingModel() != null
                && meeting.getMeetingModel().getParticipantData() != null) {
            participantList = meeting.getMeetingModel().getParticipantData().getParticipants();
        }

        Participant hostCoHost = null;
        Participant cohost = null;
        if (participantList != null) {
            for (Participant p : participantList) {
                if (p.is_host()) {
                    hostCoHost = p;
                    break;
                }
                if (p.isCoHost()) {
                    // Strict less-than, so of two co-hosts with equal join times the one earlier
                    // in the list wins.
                    if (cohost == null || p.getJoinTime() < cohost.getJoinTime()) {
                        cohost = p;
                    }
                }
            }
        }
        // The co-host is used only when the loop found no host; with neither, null is returned.
        if (hostCoHost == null && cohost != null) {
            hostCoHost = cohost;
        }
        return hostCoHost;
    }

    public boolean isParticipantX() {
        return ParticipantUtil.isParticipantX(meeting);
    }

    public boolean isParticipantZ() {
        return ParticipantUtil.isParticipantZ(meeting);
    }

    public boolean isMeetFeatureEnabled() {
        // This and isMeetFeatureDisabled are both false when the type is not MEET, e.g. for a
        // CALL, so they are not negations of each other.
        return isMeet() && isFeatureEnabled();
    }

    public boolean isMeetFeatureDisabled() {
        return isMeet() && !isFeatureEnabled();
    }

    public boolean isMeet() {
        return meeting.getVideoChatType() == VideoChat.Type.MEET;
    }

    public boolean isParticipantA0() {
        return ParticipantUtil.isParticipantA0(meeting);
    }

    /**
     * Is normal rtc mode
     */
    public boolean isNormalRtcMode() {
        Participant localParticipant = meeting.getMeetingModel().getParticipantData().getLocalParticipant();
        // False when the local participant or its settings are missing; true only for NORMAL_MODE.
        return localParticipant != null && localParticipant.getParticipantSettings() != null
                && localParticipant.getParticipantSettings().getRtcMode()
                == ParticipantSettings.RtcMode.NORMAL_MODE;
    }

    /**
     * 每场会议是否支持 无host状态
     */
    public boolean isSupportNoHost() {
        // Any missing link among meeting, video chat and settings gives false instead of throwing.
        return meeting != null && meeting.getVideoChat() != null && meeting.getVideoChat()
                .getVideoChatSettings() != null ?
                meeting.getVideoChat().getVideoChatSettings().getIsSupportNoHost() : false;
    }

    // The AI assistant, as the meeting's settings have it.
    public boolean isMyAIAvailable() {
        return aiSettings().isMyAIAvailable();
    }

    public boolean isAutoOpenEnabled() {
        return aiSettings().isMyAIAutoOpen();
    }

    public boolean isMyAIChatEnabled() {
        return aiSettings().isMyAIChatEnabled();
    }

    public boolean isAISummaryEnabled() {
        return aiSettings().isAISummaryEnabled();
    }

    /** The participant who turned the assistant on, or null while it is off. */
    public Participant getMyAIOwner() {
        // Searches the video chat's participant list, not the participant data the role checks
        // use, and returns the first participant whose id equals the owner id; with no match, or a
        // null owner id, the loop ends and null is returned.
        String ownerId = aiSettings().getMyAIOwnerId();
        for (Participant p : meeting.getVideoChat().getParticipants()) {
            if (p.getId().equals(ownerId)) {
                return p;
            }
        }
        return null;
    }

    private VideoChatSettings aiSettings() {
        // Shared by the assistant getters; unlike isSupportNoHost, it checks neither the video
        // chat nor its settings for null.
        return meeting.getVideoChat().getVideoChatSettings();
    }

    // The flags the meeting details card shows (read there as the meeting's settings state).
    public boolean isWaitingRoomEnabled() {
        return meeting.getVideoChat().getVideoChatSettings().isEnableLobby();
    }

    public boolean isSecurityEnabled() {
        // Every level other than PUBLIC counts as secured.
        return meeting.getVideoChat().getVideoChatSettings().getSecuritySetting().getSecurityLevel()
                != MeetingSecuritySetting.SecurityLevel.PUBLIC;
    }

    /** Only the host and co-hosts may record. */
    public boolean isRecordingAllowed() {
        return isHostOrCoHost();
    }

    public boolean isSubtitleEnabled() {
        // Asked of MeetingServer by the video chat's id rather than read from the settings object.
        return MeetingServer.isSubtitleOn(meeting.getVideoChat().getId());
    }

    public boolean isCameraOn() {
        Participant localParticipant = meeting.getMeetingModel().getParticipantData().getLocalParticipant();
        // The local participant is null-checked but its settings are not, so they must be present
        // whenever a local participant exists; isMicOn has the same requirement.
        return localParticipant != null && !localParticipant.getParticipantSettings().isCameraMuted();
    }

    public boolean isMicOn() {
        Participant localParticipant = meeting.getMeetingModel().getParticipantData().getLocalParticipant();
        return localParticipant != null && !localParticipant.getParticipantSettings().isMicrophoneMuted();
    }

    /** The meeting is being transcribed. */
    public boolean isTranscribeRunning() {
        // Goes back through the meeting's MeetingService; any status other than TRANSCRIBING, null
        // included, gives false.
        return meeting.getMeetingService().getTranscribeStatus() == TranscribeStatusData.Status.TRANSCRIBING;
    }

    /** The meeting is transcribed while its host is in it. */
    public boolean isHostTranscribing() {
        // getHostOrCoHost falls back to a co-host, so a transcribing meeting with only co-hosts
        // present also returns true.
        return isTranscribeRunning() && getHostOrCoHost() != null;
    }

    public boolean isRecordingActive() {
        return meeting.getMeetingService().getRecordingStatus() == InMeetingData.RecordMeetingData.RecordingStatus.RECORDING;
    }

    /** Only a host or co-host may start or stop transcription. */
    public boolean isTranscribeAllowed() {
        return isHostOrCoHost();
    }

    /** The host owns the meeting's transcription. */
    public boolean isTranscribeOwner() {
        return isHost();
    }

    /** The host holds the mics: participants may not unmute themselves. */
    public boolean isHostControlling() {
        // Negates the settings' allow-unmute flag: when participants may unmute themselves, the
        // host is not controlling.
        return !meeting.getVideoChat().getVideoChatSettings().getAllowPartiUnMute();
    }

    public boolean isLocalVideoOn() {
        return isCameraOn();
    }
}
