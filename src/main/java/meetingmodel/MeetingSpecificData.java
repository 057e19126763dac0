package meetingmodel;

import com.ss.android.vc.entity.Participant;
import com.ss.android.vc.entity.ParticipantSettings;
import com.ss.android.vc.entity.VideoChatSettings;

import meeting.Meeting;

/**
 * The signed-in user's own audio state in one meeting: the audio mode (1 device, 2 phone, 3 none),
 * the call to their phone, and whether the meeting lets them use audio.
 */
public class MeetingSpecificData implements meetingdata.MeetingSpecificData {
    private final Meeting meeting;
    private int audioMode;
    private boolean calling;
    private boolean enterCallMe;
    private String mutedBy;

    public MeetingSpecificData(Meeting meeting) {
        this.meeting = meeting;
        ParticipantSettings settings = meeting.getMeetingService().getLocalParticipantSettings();
        audioMode = settings == null ? 1 : settings.getAudioMode();
    }

    public int getAudioMode() {
        return audioMode;
    }

    public void setAudioMode(int audioMode) {
        this.audioMode = audioMode;
    }

    /** The meeting can call the user's phone. */
    public boolean isCallMeEnabled() {
        return meeting.getVideoChat().getVideoChatSettings().isCallMeEnabled();
    }

    /** The user hears the meeting over the phone. */
    public boolean isOnTheCall() {
        return audioMode == 2;
    }

    /** Audio goes through the meeting (device or phone), and no one muted it. */
    public boolean isAudioOn() {
        return audioMode != 3 && mutedBy == null;
    }

    /** Participants may unmute, or the user hosts the meeting. */
    public boolean isAudioAllowed() {
        VideoChatSettings settings = meeting.getVideoChat().getVideoChatSettings();
        Participant local = meeting.getMeetingService().getLocalParticipant();
        return settings.getAllowPartiUnMute() || (local != null && local.isHostOrCoHost());
    }

    public boolean isCalling() {
        return calling;
    }

    public void setCalling(boolean calling) {
        this.calling = calling;
    }

    public void setEnterCallMe(boolean enterCallMe) {
        this.enterCallMe = enterCallMe;
    }

    /** Muted (with the source that muted it, for instance "callMe") or unmuted. */
    public void setMuted(boolean muted, String source) {
        mutedBy = muted ? source : null;
    }

    @Override
    public boolean isAudioConnected() {
        return audioMode != 3;
    }

    @Override
    public boolean isMicMuted() {
        return meeting.getMeetingService().isMicrophoneMuted();
    }

    @Override
    public boolean isSpeakerOn() {
        return meeting.getMeetingService().isSpeakerOn();
    }

    @Override
    public boolean isVideoMuted() {
        return meeting.getMeetingService().isCameraMuted();
    }

    @Override
    public boolean isSelfHost() {
        return meeting.getMeetingService().isHost();
    }

    // What the bottom bar asks: the host holds the user muted when the meeting does not let them unmute.
    public boolean isMicMutedByHost() {
        return isMicMuted() && !isAudioAllowed();
    }

    public boolean isCameraMutedByHost() {
        return isVideoMuted() && !isAudioAllowed();
    }

    /** The local mic is muted. */
    public boolean isLocalMuted() {
        return isMicMuted();
    }

    /** The meeting is streamed live. */
    public boolean isLiveMeeting() {
        com.ss.android.vc.meeting.module.live.LiveControl live = meeting.getRootControl().getLiveControl();
        return live != null && live.isLiveStreaming();
    }

    public interface MeetingStatusCallback {
    }
}
