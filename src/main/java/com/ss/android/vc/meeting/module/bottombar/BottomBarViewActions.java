/*
 * Declares two contracts around the meeting's bottom bar. The outer interface is what meeting code
 * calls to push state into the bar: mute and video icons, audio and call-me modes, role, unread
 * counts, window width and mode, and panel visibility, plus listener registration for role changes
 * and meeting events. The nested Dependency interface points the other way, giving the bar's views
 * meeting-side state and actions such as the RTC engine, mic and video muting, effects and
 * backgrounds, and meeting identity. BottomBarViewActionsListener declares no methods.
 */
package com.ss.android.vc.meeting.module.bottombar;

import android.view.View;

import com.ss.android.vc.entity.ParticipantMeetingRole;
import com.ss.android.vc.entity.ParticipantRole;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.framework.window.VCWindowMode;
import com.ss.android.vc.meeting.framework.meeting.ByteRtc;
import com.ss.android.vc.statistics.event.MeetingEventRepo;

import content.ContentConfig;
import meetingdata.MeetingSpecificData;
import meetingevent.MeetingEventListener;

/** What the meeting asks of the bottom bar: the bar's side of the meeting's state. */
public interface BottomBarViewActions {
    void setCallMeBusy(boolean isBusy);

    void updateRole(ParticipantMeetingRole role);

    void switchAudioMute(boolean autoMute);

    /**
     * roomsMicEnable and roomsMicMute are boxed Booleans and roomsRtcJoinId is a reference, so any
     * of them can arrive as null; an implementation that unboxes the Booleans without a check
     * throws a NullPointerException.
     */
    void updateRoomsAudioMode(int mode, String roomsRtcJoinId, Boolean roomsMicEnable, Boolean roomsMicMute);

    void updateAudioMode(int mode);

    void refreshLayout();

    void setTranscribing(boolean isTranscribing);

    void setVideoIcon(boolean isVideoMuted);

    void setRoomsMicClicked(boolean clickRoomsMic);

    void setAutoMuteOnJoin(boolean autoMute);

    void resetHostArea();

    void setBarVisible(boolean isShow);

    void dismissPanelsIfShowing();

    void onWindowWidthChange(float windowWidth);

    void onWindowModeChanged(VCWindowMode currentMode);

    boolean isMoreMenuShowing();

    void refreshMoreMenu();

    void refreshRecordStatus();

    void showAudioPanel();

    void updateUnreadCount(BottomBarState unreadCount);

    void dismissAudioPanel();

    void setRoomsBusy(boolean isBusy);

    void setCaptionEnabled(boolean isEnabled);

    void hideGuideTip();

    /**
     * Paired with removeParticipantRoleListener, which is the only way this interface offers to
     * drop a registered listener.
     */
    void addParticipantRoleListener(ParticipantRoleListener listener);

    void removeParticipantRoleListener(ParticipantRoleListener listener);

    void onFinishFirstFrame();

    void onLeaveClicked();

    void registerMeetingEventListener(MeetingEventListener listener);

    void unregisterMeetingEventListener(MeetingEventListener listener);

    boolean isCallMeBusy();

    void setMuteIcon(boolean isMuted);

    void onContentChanged(ContentConfig config);

    /**
     * Declares no methods, so it carries no callbacks of its own.
     */
    interface BottomBarViewActionsListener {
    }

    /** The meeting side that the bar's views and dialogs act on. */
    interface Dependency {
        boolean isDocEnabled();

        boolean isLobbyEnabled();

        void setMuteWithToast(boolean isMute, boolean requestByHost, boolean showToastInResponse);

        void setMicMute(boolean isMute, boolean requestByHost);

        void setVideoMuted(boolean videoMute);

        ByteRtc getRtcEngine();

        String getMeetingName();

        String getMeetingId();

        String getSessionId();

        MeetingSpecificData getBackgroundState();

        boolean isOnTheCall();

        boolean isAudioRouteSpeaker();

        boolean isSubtitleOn();

        /**
         * Returns a boxed Integer, so the result may be null; unboxing it into an int without a
         * check throws a NullPointerException.
         */
        Integer getPageSize();

        void bindPanelView(View view);

        void unbindRenderView(View view);

        void cancelEffect(String panel);

        /**
         * The effect's tag data comes in two parts, a count in tagNums and the tags array, next to
         * a separate params array; the signature does not tie tagNums to tags.length.
         */
        void applyEffect(String resPath, String resId, String panel, String category, int tagNums, int[] params,
                         String[] tags, int effectType, String contextId);

        ParticipantRole getRole();

        void stopPreview();

        VideoChat.MeetingSource getMeetingSource();

        VideoChat getVideoChat();

        String getRoomCode();

        void setToken(String tokenStr);

        boolean isMicOn();

        String getCreatingId();

        MeetingEventRepo getEventRepo();

        void setMirrorEnabled(boolean isMirrorSwitchOn);

        View createRenderView(boolean useSurface);

        void bindViews();

        void setBackgroundImage(String name);

        void enableBackgroundBlur(boolean enabled);

        void notifyFirstFrame();

        void setRaiseHandEnabled(boolean enabled);

        void updatePermissions(boolean allow, boolean isAudioMuted, boolean isPadForbidden);

        void onResume();

        void setAutoMuteInRoom(boolean autoMute);

        boolean isAutoMuteInRoom();

        boolean isVideoEnabled();
    }
}
