package com.ss.android.vc.meeting.module.mvptemp;

import com.ss.android.vc.entity.ByteviewUser;
import com.ss.android.vc.entity.InMeetingData;
import com.ss.android.vc.entity.Participant;
import com.ss.android.vc.entity.ParticipantMeetingRole;
import com.ss.android.vc.entity.ParticipantRole;
import com.ss.android.vc.entity.ParticipantSettings;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.VideoChatSettings;
import com.ss.android.vc.meeting.framework.meeting.ByteRtc;
import com.ss.android.vc.meeting.framework.meeting.DisplayMode;
import com.ss.android.vc.meeting.framework.meeting.rtcstream.StreamManagerGlobal;
import com.ss.android.vc.meeting.module.follow.performance.FollowPerformanceModel;
import com.ss.android.vc.meeting.module.hostsharescreen.HostShareScreenModule;
import com.ss.android.vc.meeting.module.reaction.ReactionController;
import com.ss.android.vc.meeting.module.receiver.VcBatteryMonitor;
import com.ss.android.vc.meeting.module.subtitle.realtime.mvp.SubtitleView;
import com.ss.android.vc.meeting.module.viewmode.thumbnail.ThumbnailPresenter;
import com.ss.android.vc.meeting.utils.ActiveSpeakerCalculator;
import com.ss.android.vc.net.service.VideoChatUserService;
import com.ss.android.vc.statistics.event.MeetingEventRepo;
import com.ss.vc.core.inmeeting.model.MeetingData;

import java.util.List;

import meeting.Meeting;
import meeting.MeetingComponentProvider;
import meeting.MeetingSessionObserver;
import meeting.MeetingLifecycleListener;
import meeting.MeetingStatusInfo;

import meetingmodel.MeetingCallbackHolder;
import meetingmodel.MeetingInfo;
import meetingmodel.MeetingSpecificData;
import meetingmodel.ParticipantData;

import meetingevent.MeetingCallbackDispatcher;
import meetingevent.MeetingEventDispatcher;

import audiosettings.AudioSettingsModel;

import rtcevent.RtcEventListener;

import participantlist.ParticipantListModel;
import participantlist.ParticipantListViewModel;

import audioroute.AudioRouteControl;

import videostatus.VideoStatusModel;

import speaker.SpeakerViewModel;

import thumbnail.ThumbnailViewModel;

import audiostate.AudioStateModel;

import meetingpanel.MeetingPanelModel;

import annotation.AnnotationViewModel;

/**
 * Gives access to the state and the modules of the current meeting.
 */
public interface MeetingService {

    String getMeetingId();

    Meeting getMeeting();

    /** The meeting session that presenters work in: the meeting. */
    Meeting getMeetingSession();

    /** The participants, as the local user's role is read from them. */
    ParticipantData getParticipantInfo();

    /** The meeting's host, or null while it has none. */
    Participant getHostParticipant();

    /** The meeting's live stream. */
    com.ss.android.vc.meeting.module.live.LiveControl getLiveStreaming();

    InMeetingData.TranscribeStatusData.Status getTranscribeStatus();

    MeetingData getMeetingData();

    MeetingInfo getMeetingInfo();

    ParticipantData getParticipantData();

    List<Participant> getParticipants();

    List<Participant> getInMeetingParticipants();

    MeetingSpecificData getMeetingSpecificData();

    boolean isMeetingStarted();

    boolean isLocked();

    Participant getLocalParticipant();

    boolean isMeetingOwner();

    boolean isHost();

    Participant findParticipant(ByteviewUser byteviewUser);

    HostShareScreenModule getHostShareScreenModule();

    /**
     * This pairs with removeActiveSpeakerListener; pass the same instance to both.
     */
    void addActiveSpeakerListener(ActiveSpeakerCalculator.ActiveSpeakerListener listener);

    void setSpeakerphoneEnabled(boolean enable);

    boolean isWaitingRoom();

    int getNetworkQuality();

    boolean isInterpretationEnabled();

    void removeActiveSpeakerListener(ActiveSpeakerCalculator.ActiveSpeakerListener listener);

    ActiveSpeakerCalculator getActiveSpeakerCalculator();

    MeetingComponentHolder getMeetingComponentHolder();

    int getParticipantCount();

    MeetingComponentProvider getUserComponentContext();

    SpeakerViewModel getSpeakerViewModel();

    AudioSettingsModel getAudioSettingsModel();

    ParticipantListViewModel getParticipantListViewModel();

    AnnotationViewModel getAnnotationViewModel();

    ReactionController getReactionController();

    /**
     * The isPort flag selects between two thumbnail view models. getThumbnailPresenter takes the
     * same flag, so use matching values when driving one layout.
     */
    ThumbnailViewModel getThumbnailViewModel(boolean isPort);

    ThumbnailPresenter getThumbnailPresenter(boolean isPort);

    InMeetingData.RecordMeetingData.RecordingStatus getRecordingStatus();

    MeetingEventRepo getEventRepo();

    MeetingStateHolder getMeetingStateHolder();

    MeetingUiController getMeetingUiController();

    MuteStateReporter getMuteStateReporter();

    void updateAudioState(AudioStateModel model);

    String getUniqueId();

    String getPassword();

    ByteRtc getByteRtc();

    String getMeetingUrl();

    /**
     * getOriginalType and getType are separate accessors returning the same enum type; do not
     * assume they agree.
     */
    VideoChat.Type getOriginalType();

    VideoStatusModel getVideoStatusModel();

    MeetingPanelModel getMeetingPanelModel();

    String getHostUserId();

    VideoChatUserService getVideoChatUserService();

    VcBatteryMonitor getBatteryMonitor();

    boolean isRinging();

    boolean isMicrophoneMuted();

    boolean isHandsUp();

    boolean isCameraMuted();

    boolean isSpeakerOn();

    VideoChat.Type getType();

    VideoChat getVideoChat();

    String getInterviewId();

    String getTenantId();

    String getMeetingTopic();

    String getMeetingNumber();

    VideoChatSettings.SubType getSubType();

    MeetingSettings getMeetingSettings();

    ParticipantSettings getParticipantSettings();

    com.ss.android.vc.meeting.module.mm.subtitle.control.SubtitleControlModel getSubtitleControlModel();

    String getCreatingId();

    ParticipantMeetingRole getParticipantMeetingRole();

    ParticipantRole getParticipantRole();

    VideoChat.MeetingSource getMeetingSource();

    /**
     * getMeeting and getCurrentMeeting are separate accessors returning the same type; do not
     * assume they return the same instance.
     */
    Meeting getCurrentMeeting();

    SubtitleView getSubtitleView();

    boolean isWebinar();

    DisplayMode getDisplayMode();

    InMeetingData.MinutesStatusData getMinutesStatusData();

    boolean isConnected();

    /** The meeting has not ended for this user. */
    boolean isMeetingActive();

    boolean isEncrypted();

    ByteviewUser getLocalUser();

    InMeetingData.ScreenSharedData getScreenSharedData();

    FollowPerformanceModel getFollowPerformanceModel();

    ParticipantListModel getParticipantListModel();

    /**
     * This is the setter counterpart of getParticipantListModel. Listeners have their own add and
     * remove pair below.
     */
    void setParticipantListModel(ParticipantListModel participantListModel);

    ParticipantSettings getLocalParticipantSettings();

    /**
     * This pairs with removeParticipantListListener; pass the same instance to both.
     */
    void addParticipantListListener(ParticipantListModel.ParticipantListListener listener);

    void removeParticipantListListener(ParticipantListModel.ParticipantListListener listener);

    void addMeetingStatusCallback(MeetingSpecificData.MeetingStatusCallback callback);

    void removeMeetingStatusCallback(MeetingSpecificData.MeetingStatusCallback callback);

    void addMeetingSessionObserver(MeetingSessionObserver observer);

    void removeMeetingSessionObserver(MeetingSessionObserver observer);

    /**
     * Meeting listeners, callback listeners, session observers, lifecycle listeners and state
     * listeners are distinct registration channels, each with its own remove method.
     */
    void addMeetingListener(MeetingEventDispatcher.MeetingListener listener);

    void removeMeetingListener(MeetingEventDispatcher.MeetingListener listener);

    MeetingCallbackHolder getMeetingCallbackHolder();

    void addMeetingStateListener(MeetingInfo.MeetingStateListener participantStateListener);

    void removeMeetingStateListener(MeetingInfo.MeetingStateListener participantStateListener);

    void addParticipantStateListener(ParticipantData.ParticipantStateListener participantStateListener);

    void removeParticipantStateListener(ParticipantData.ParticipantStateListener participantStateListener);

    /**
     * Listeners registered through the add methods here each have a matching remove method;
     * release them through those methods.
     */
    void destroy();

    boolean isInBreakoutRoom();

    boolean isFullScreen();

    void addMeetingLifecycleListener(MeetingLifecycleListener meetingLifecycleListener);

    void removeMeetingLifecycleListener(MeetingLifecycleListener meetingLifecycleListener);

    MeetingStatusInfo getMeetingStatusInfo();

    boolean isRecording();

    AudioRouteControl getAudioRouteControl();

    boolean isSubtitleEnabled();

    boolean isSharingScreen();

    boolean isLobbyEnabled();

    void addMeetingCallbackListener(MeetingCallbackDispatcher.MeetingCallbackListener listener);

    void removeMeetingCallbackListener(MeetingCallbackDispatcher.MeetingCallbackListener listener);

    StreamManagerGlobal getStreamManager();

    /**
     * This is a set rather than an add/remove pair, so this interface accepts a single
     * RtcEventListener at a time.
     */
    void setRtcEventListener(RtcEventListener rtcEventListener);

    boolean isMinutesEnabled();

    com.ss.android.vc.entity.MinutesInfo getMinutesInfo();

    String getSessionId();

    boolean isExternal();

    boolean isOnTheCall();

    <T extends MeetingModule> T getService(Class<T> clazz);

    boolean isInterviewMeeting();

    boolean isAudioOnly();

    boolean isCrossTenant();

    boolean isFollowing();

    boolean isCallMeTipsShowing();

    // Meeting chat.
    /** The meeting the chat reads users and settings from. */
    Meeting getMeetingConfig();

    boolean isMutedChat();

    /** A webinar attendee reads the chat without writing. */
    boolean isReadOnly();

    boolean isChatOpen();

    Participant getHost();

    /** The meeting's settings, as the meeting details card reads their state. */
    MeetingSettings getSettingsState();

    RemoteControlState getRemoteControlState();

    // What the bottom bar asks of the meeting.
    MeetingPanelState getPanelState();

    /** The local audio state: muted, connected. */
    MeetingSpecificData getAudioState();

    boolean isRehearsing();

    /** The name the meeting shows for the signed-in user. */
    String getUserName();

    void addMeetingInfoListener(MeetingInfo.MeetingInfoListener listener);

    void removeMeetingInfoListener(MeetingInfo.MeetingInfoListener listener);

    String getMeetingKey();

    /** Participants the participant list loads a page at a time. */
    Integer getPageSize();

    VideoChat.Type getVideoChatType();

    com.ss.android.vc.meeting.module.reaction.ReactionControl getReactionManager();

    /** Joiners start muted. */
    boolean isAutoMuteEnabled();

    /** The local mic sends audio into the meeting. */
    boolean isAudioTransmitting();

    // The top bar's names for the service's own answers.
    default boolean isMeetingConnected() {
        return isConnected();
    }

    default String getMeetingSubject() {
        return getMeetingTopic();
    }

    default MeetingSpecificData getRtcInfo() {
        return getMeetingSpecificData();
    }

    /** The current meeting's info, its participants included: this service. */
    default MeetingService getCurrentMeetingInfo() {
        return this;
    }
}
