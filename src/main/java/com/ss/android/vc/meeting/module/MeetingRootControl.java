package com.ss.android.vc.meeting.module;

import javax.annotation.Nullable;

import com.ss.android.vc.meeting.module.appusage.AppUsageControl;
import com.ss.android.vc.meeting.module.audio.AudioDeviceControl;
import com.ss.android.vc.meeting.module.bottombar.BottomBarViewControl;
import com.ss.android.vc.meeting.module.callme.CallMeControl;
import com.ss.android.vc.meeting.module.callme.CallMePresenter;
import com.ss.android.vc.meeting.module.breakoutroom.BreakoutRoomControl;
import com.ss.android.vc.meeting.module.cellular.CellularEnhanceControl;
import com.ss.android.vc.meeting.module.chat.mvp.ChatPresenterControl;
import com.ss.android.vc.meeting.module.conditionalaccess.ConditionalAccessControl;
import com.ss.android.vc.meeting.module.countdown.CountdownControl;
import com.ss.vc.core.inmeeting.module.vote.MeetingVoteControl;
import com.ss.android.vc.meeting.module.countdown.CountdownView;
import com.ss.android.vc.meeting.module.countdown.CountdownViewModel;
import com.ss.android.vc.meeting.module.focusvideo.FocusVideoControl;
import com.ss.android.vc.meeting.module.host.HostControl;
import com.ss.android.vc.meeting.module.live.LiveControl;
import com.ss.android.vc.meeting.module.mvptemp.MeetingService;
import com.ss.android.vc.meeting.module.reaction.ReactionControl;
import com.ss.android.vc.meeting.module.record.RecordControl;
import com.ss.android.vc.meeting.module.sharebox.ShareBoxControl;
import com.ss.android.vc.meeting.module.topbar.statusbar.StatusBarControl;
import com.ss.android.vc.meeting.module.topbar.statusbar.StatusBarView;
import com.ss.android.vc.meeting.module.transcribe.status.TranscribeStatusControlImpl;
import com.ss.android.vc.meeting.module.subtitle.realtime.mvp.SubtitlePresenter;
import com.ss.android.vc.meeting.module.unmute.UnmuteControl;
import com.ss.android.vc.meeting.module.voiceprint.VoiceprintControl;
import com.ss.android.vc.meeting.module.volumeIndicator.VolumeControl;
import com.ss.android.vc.ui.inmeeting.immersed.ImmersedView;

import com.ss.android.vc.meeting.module.base.InMeetingViewControl;
import com.ss.android.vc.meeting.module.gallery.GalleryControl;
import com.ss.android.vc.meeting.module.localmedia.LocalMediaControl;
import com.ss.android.vc.meeting.module.meetinginfo.MeetingInfoControl;
import com.ss.android.vc.meeting.module.multi.fullscreenvideo.mvp.FullScreenVideoControl;
import com.ss.android.vc.meeting.module.multi.whiteboard.WhiteboardContract;
import com.ss.android.vc.meeting.module.viewmode.ViewModeControl;

import audioroute.AudioRouteControl;
import vc.chat.control.MeetingChatView;
import meeting.grid.MeetingGridDependency;
import presenter.WhiteboardPresenter;
import meeting.Meeting;

/**
 * The meeting's controls. The meeting screen registers each module's control here as it builds the
 * module; a getter answers null when that module is not in the meeting.
 */
public class MeetingRootControl extends ModuleRegistry {
    private final Meeting meeting;

    public MeetingRootControl(Meeting meeting) {
        this.meeting = meeting;
    }

    @Nullable
    public <T> T findControl(Class<T> type) {
        return find(type);
    }

    public Meeting getMeeting() {
        return meeting;
    }

    public MeetingService getMeetingService() {
        return meeting.getMeetingService();
    }

    @Nullable
    public ImmersedView getImmersedView() {
        return findControl(ImmersedView.class);
    }

    @Nullable
    public TranscribeStatusControlImpl getTranscribeStatusControl() {
        return findControl(TranscribeStatusControlImpl.class);
    }

    @Nullable
    public com.ss.android.vc.meeting.module.transcribe.status.TranscribeLicense getTranscribeLicense() {
        return findControl(com.ss.android.vc.meeting.module.transcribe.status.TranscribeLicense.class);
    }

    @Nullable
    public com.ss.android.vc.meeting.module.transcribe.content.TranscribeContentControl getTranscribeContentControl() {
        return findControl(com.ss.android.vc.meeting.module.transcribe.content.TranscribeContentControl.class);
    }

    @Nullable
    public com.ss.android.vc.meeting.module.floating.FloatingWindowControl getFloatingWindowControl() {
        return findControl(com.ss.android.vc.meeting.module.floating.FloatingWindowControl.class);
    }

    @Nullable
    public com.ss.android.vc.meeting.module.media.AudioVideoControl getAudioVideoControl() {
        return findControl(com.ss.android.vc.meeting.module.media.AudioVideoControl.class);
    }

    @Nullable
    public AppUsageControl getAppUsageControl() {
        return findControl(AppUsageControl.class);
    }

    @Nullable
    public CellularEnhanceControl getCellularEnhanceControl() {
        return findControl(CellularEnhanceControl.class);
    }

    @Nullable
    public CountdownView getCountDownControl() {
        return findControl(CountdownView.class);
    }

    /** The countdown's duration side (the status bar data provider sets it). */
    @Nullable
    public CountdownViewModel getCountDownViewModel() {
        return findControl(CountdownViewModel.class);
    }

    /** The countdown; every meeting screen has one. */
    public CountdownView getCountdownView() {
        return findControl(CountdownView.class);
    }

    @Nullable
    public MeetingVoteControl voteControl() {
        return findControl(MeetingVoteControl.class);
    }

    @Nullable
    public CountdownControl getCountdownControl() {
        return findControl(CountdownControl.class);
    }

    @Nullable
    public ShareBoxControl getShareBoxControl() {
        return findControl(ShareBoxControl.class);
    }

    @Nullable
    public VolumeControl getVolumeControl() {
        return findControl(VolumeControl.class);
    }

    @Nullable
    public UnmuteControl getUnmuteControl() {
        return findControl(UnmuteControl.class);
    }

    @Nullable
    public AudioRouteControl getAudioRouteControl() {
        return findControl(AudioRouteControl.class);
    }

    @Nullable
    public AudioDeviceControl getAudioDeviceControl() {
        return findControl(AudioDeviceControl.class);
    }

    @Nullable
    public ReactionControl getReactionControl() {
        return findControl(ReactionControl.class);
    }

    @Nullable
    public HostControl getHostControl() {
        return findControl(HostControl.class);
    }

    @Nullable
    public LiveControl getLiveControl() {
        return findControl(LiveControl.class);
    }

    public RecordControl getRecordControl() {
        return findControl(RecordControl.class);
    }

    @Nullable
    public ConditionalAccessControl getConditionalAccessControl() {
        return findControl(ConditionalAccessControl.class);
    }

    @Nullable
    public FocusVideoControl getFocusVideoControl() {
        return findControl(FocusVideoControl.class);
    }

    // Gallery, grid and whiteboard.
    @Nullable
    public GalleryControl getGalleryControl() {
        return findControl(GalleryControl.class);
    }

    @Nullable
    public MeetingGridDependency getGridHost() {
        return findControl(MeetingGridDependency.class);
    }

    @Nullable
    public com.ss.android.vc.meeting.module.gridcontent.GridContentDelegate getGridContentModule() {
        return findControl(com.ss.android.vc.meeting.module.gridcontent.GridContentDelegate.class);
    }

    // Reactions and the modules whose state they read.
    @Nullable
    public com.ss.android.vc.meeting.module.reaction.ReactionPanelView getReactionView() {
        return reactionView();
    }

    /** The meeting chat's panel, once it was opened. */
    @Nullable
    public com.ss.android.vc.meeting.module.chat.mvp.ChatView getChat() {
        return findControl(com.ss.android.vc.meeting.module.chat.mvp.ChatView.class);
    }

    public MeetingInfoControl getMeetingState() {
        return findControl(MeetingInfoControl.class);
    }

    /** Sketching over shared content; every meeting screen has it. */
    public com.ss.android.vc.meeting.module.sketch.SketchStateService getSketch() {
        return findControl(com.ss.android.vc.meeting.module.sketch.SketchStateService.class);
    }

    @Nullable
    public com.ss.android.vc.meeting.module.myai.mvp.MeetingMyAIView.MyAIPresenterView getMyAIPresenterView() {
        return findControl(com.ss.android.vc.meeting.module.myai.mvp.MeetingMyAIView.MyAIPresenterView.class);
    }

    // Full-screen video and the modules it hides and shows; every meeting has its settings module.
    public com.ss.android.vc.meeting.module.media.SettingModule getSettingControl() {
        return getSettingModule();
    }

    @Nullable
    public ViewModeControl getViewModeStageControl() {
        return findControl(ViewModeControl.class);
    }

    public com.ss.android.vc.meeting.module.media.MediaState getAudioControl() {
        return findControl(com.ss.android.vc.meeting.module.media.MediaState.class);
    }

    @Nullable
    public com.ss.android.vc.meeting.module.viewmode.base.InMeetingContentViewControl getShareScreenControl() {
        return findControl(com.ss.android.vc.meeting.module.viewmode.base.InMeetingContentViewControl.class);
    }

    @Nullable
    public MeetingInfoControl getSpeakerControl() {
        return findControl(MeetingInfoControl.class);
    }

    public BottomBarViewControl getBottomBarControl() {
        return findControl(BottomBarViewControl.class);
    }

    @Nullable
    public app.meeting.MeetingViewCallback getMeetingViewCallback() {
        return findControl(app.meeting.MeetingViewCallback.class);
    }

    @Nullable
    public com.ss.android.vc.meeting.module.tips.TipsInfoView getTipsInfoView() {
        return findControl(com.ss.android.vc.meeting.module.tips.TipsInfoView.class);
    }

    @Nullable
    public com.ss.android.vc.meeting.module.topbar.statusbar.StatusBarView2 getStatusBarView() {
        return findControl(com.ss.android.vc.meeting.module.topbar.statusbar.StatusBarView2.class);
    }

    public com.ss.android.vc.meeting.module.connection.connectstate.ConnectionControl getConnectionControl() {
        return findControl(com.ss.android.vc.meeting.module.connection.connectstate.ConnectionControl.class);
    }

    @Nullable
    public WhiteboardPresenter getWhiteboard() {
        return findControl(WhiteboardPresenter.class);
    }

    @Nullable
    public WhiteboardContract getWhiteboardControl() {
        return findControl(WhiteboardContract.class);
    }

    @Nullable
    public WhiteboardContract getWhiteboardContract() {
        return findControl(WhiteboardContract.class);
    }

    // Modules every meeting has; callers use them without a null check.
    public ViewModeControl getViewModeControl() {
        return findControl(ViewModeControl.class);
    }

    public FullScreenVideoControl getFullScreenVideo() {
        return findControl(FullScreenVideoControl.class);
    }

    public LocalMediaControl getCameraControl() {
        return findControl(LocalMediaControl.class);
    }

    public LocalMediaControl getLocalMediaControl() {
        return findControl(LocalMediaControl.class);
    }

    public LocalMediaControl getHandsUpControl() {
        return findControl(LocalMediaControl.class);
    }

    public LocalMediaControl getShareControl() {
        return findControl(LocalMediaControl.class);
    }

    public MeetingInfoControl getMeetingInfo() {
        return findControl(MeetingInfoControl.class);
    }

    public MeetingInfoControl getConnectStateControl() {
        return findControl(MeetingInfoControl.class);
    }

    /** The meeting's context: this root control, which holds the meeting. */
    public MeetingRootControl getMeetingContext() {
        return this;
    }

    @Nullable
    public MeetingInfoControl getReceiveScreenShare() {
        return findControl(MeetingInfoControl.class);
    }

    @Nullable
    public MeetingInfoControl getShowState() {
        return findControl(MeetingInfoControl.class);
    }

    @Nullable
    public InMeetingViewControl getShowAsInMainScreen() {
        return findControl(InMeetingViewControl.class);
    }

    @Nullable
    public BottomBarViewControl getBottomBar() {
        return findControl(BottomBarViewControl.class);
    }

    @Nullable
    public CallMeControl getCallMeControl() {
        return findControl(CallMeControl.class);
    }

    @Nullable
    public CallMePresenter getCallMePresenter() {
        return findControl(CallMePresenter.class);
    }

    @Nullable
    public StatusBarView statusBarControl() {
        return findControl(StatusBarView.class);
    }

    @Nullable
    public StatusBarControl getStatusBarControl() {
        return findControl(StatusBarControl.class);
    }

    @Nullable
    public VoiceprintControl getVoiceprintControl() {
        return findControl(VoiceprintControl.class);
    }

    @Nullable
    public SubtitlePresenter getSubtitlePresenter() {
        return findControl(SubtitlePresenter.class);
    }

    @Nullable
    public BreakoutRoomControl getBreakoutRoomControl() {
        return findControl(BreakoutRoomControl.class);
    }

    // Meeting chat: its control is the meeting's chat view and chat translate controller.
    @Nullable
    public MeetingChatView getChatView() {
        return findControl(MeetingChatView.class);
    }

    @Nullable
    public MeetingChatView getMeetingChatView() {
        return getChatView();
    }

    public MeetingChatView chatView() {
        return getChatView();
    }

    public ChatPresenterControl chatPresenter() {
        return findControl(ChatPresenterControl.class);
    }

    @Nullable
    public ChatPresenterControl getChatTranslateController() {
        return chatPresenter();
    }

    public ChatPresenterControl encryptInfo() {
        return chatPresenter();
    }

    /** The meeting's context, session and module manager: this root control, which finds the meeting's features by key. */
    public MeetingRootControl meetingContext() {
        return this;
    }

    public MeetingRootControl session() {
        return this;
    }

    public MeetingRootControl modules() {
        return this;
    }

    @Nullable
    public Object getModule(String key) {
        return meeting.getFeatureManager().getFeature(key);
    }

    @Nullable
    public com.ss.android.vc.meeting.module.reaction.ReactionPanelView reactionView() {
        return findControl(com.ss.android.vc.meeting.module.reaction.ReactionPanelView.class);
    }

    public BreakoutRoomControl breakout() {
        return getBreakoutRoomControl();
    }

    @Nullable
    public com.ss.android.vc.meeting.module.subtitle.realtime.mvp.SubtitleView subtitleView() {
        return getMeetingService().getSubtitleView();
    }

    @Nullable
    public com.ss.android.vc.meeting.module.viewmode.PageControl getPageControl() {
        return findControl(com.ss.android.vc.meeting.module.viewmode.PageControl.class);
    }

    @Nullable
    public com.ss.android.vc.meeting.module.topbar.TopBarControl getTopBarModule() {
        return findControl(com.ss.android.vc.meeting.module.topbar.TopBarControl.class);
    }

    @Nullable
    public com.ss.android.vc.meeting.module.media.SettingModule getSettingModule() {
        return findControl(com.ss.android.vc.meeting.module.media.SettingModule.class);
    }

    @Nullable
    public com.ss.android.vc.meeting.module.media.MediaState getMediaState() {
        return findControl(com.ss.android.vc.meeting.module.media.MediaState.class);
    }

    // The AI assistant's view, as the bar, the top bar, the status panel, the details card and the summary name it.
    @Nullable
    public com.ss.android.vc.meeting.module.myai.mvp.MeetingMyAIView getMyAiView() {
        return findControl(com.ss.android.vc.meeting.module.myai.mvp.MeetingMyAIView.class);
    }

    @Nullable
    public com.ss.android.vc.meeting.module.myai.mvp.MeetingMyAIView getMyAIView() {
        return getMyAiView();
    }

    @Nullable
    public com.ss.android.vc.meeting.module.myai.mvp.MeetingMyAIView getMyAiControl() {
        return getMyAiView();
    }

    @Nullable
    public com.ss.android.vc.meeting.module.myai.mvp.MeetingMyAIView myAiControl() {
        return getMyAiView();
    }

    // The AI summary and combined panels.
    @Nullable
    public app.melrarex.SummaryControl getSummaryControl() {
        return findControl(app.melrarex.SummaryControl.class);
    }

    @Nullable
    public app.melrarex.MyAIControl getMyAIControl() {
        return findControl(app.melrarex.MyAIControl.class);
    }

    @Nullable
    public com.ss.android.vc.meeting.module.subtitle.realtime.mvp.SubtitleView getSubtitleView() {
        return subtitleView();
    }

    @Nullable
    public com.ss.android.vc.meeting.module.media.AudioVideoModule getAudioVideoModule() {
        return findControl(com.ss.android.vc.meeting.module.media.AudioVideoModule.class);
    }

    // The meeting details card's and the status panel's lookups; every meeting has interpretation and settings.
    public app.meeting.InterpretationControl getInterpretationControl() {
        return findControl(app.meeting.InterpretationControl.class);
    }

    /** The listening language is picked on the interpretation control. */
    public app.meeting.InterpretationControl getLanguageControl() {
        return getInterpretationControl();
    }

    @Nullable
    public com.ss.android.vc.meeting.module.floating.MeetingFloatingWindow getFloatingWindow() {
        return findControl(com.ss.android.vc.meeting.module.floating.MeetingFloatingWindow.class);
    }

    @Nullable
    public com.ss.android.vc.meeting.module.topbar.TopBarViewControl getTopBar() {
        return findControl(com.ss.android.vc.meeting.module.topbar.TopBarViewControl.class);
    }

    @Nullable
    public com.ss.android.vc.meeting.module.viewmode.webinarlive.topbar.WebinarLiveTopBarViewControl getWebinarTopBar() {
        return findControl(com.ss.android.vc.meeting.module.viewmode.webinarlive.topbar.WebinarLiveTopBarViewControl.class);
    }

    // The bottom bar router's lookups.
    @Nullable
    public com.ss.android.vc.meeting.module.guide.GuideControl getGuideControl() {
        return findControl(com.ss.android.vc.meeting.module.guide.GuideControl.class);
    }

    @Nullable
    public com.ss.android.vc.meeting.module.guide.GuideControl guideControl() {
        return getGuideControl();
    }

    public RecordControl getRecordingControl() {
        return getRecordControl();
    }

    @Nullable
    public com.ss.android.vc.meeting.module.hostsharescreen.HostShareScreenModule getHostShareScreenModule() {
        return getMeetingService().getHostShareScreenModule();
    }

    @Nullable
    public com.ss.android.vc.meeting.module.transcribe.content.TranscribeContentControl getTranscribeContentView() {
        return getTranscribeContentControl();
    }

    /** The meeting's live subtitles; every meeting screen has them. */
    public com.ss.android.vc.meeting.module.subtitle.realtime.mvp.MeetingSubtitleControl getSubtitleControl() {
        return findControl(com.ss.android.vc.meeting.module.subtitle.realtime.mvp.MeetingSubtitleControl.class);
    }

    // Modules that are not part of this build: nothing registers them, so these answer null.
    @Nullable
    public com.ss.android.vc.meeting.module.rooms.SyncRoomsView getSyncRoomsView() {
        return findControl(com.ss.android.vc.meeting.module.rooms.SyncRoomsView.class);
    }

    @Nullable
    public com.ss.android.vc.meeting.module.layout.LayoutControl getLayoutControl() {
        return findControl(com.ss.android.vc.meeting.module.layout.LayoutControl.class);
    }

    @Nullable
    public com.ss.android.vc.meeting.module.hostmute.HostMuteControl getHostMuteControl() {
        return findControl(com.ss.android.vc.meeting.module.hostmute.HostMuteControl.class);
    }

    @Nullable
    public com.ss.android.vc.meeting.module.companyinfo.CompanyInfoView getCompanyInfoView() {
        return findControl(com.ss.android.vc.meeting.module.companyinfo.CompanyInfoView.class);
    }

    @Nullable
    public com.ss.android.vc.meeting.module.topbar.FloatingTopBarView getTopBarView() {
        return findControl(com.ss.android.vc.meeting.module.topbar.FloatingTopBarView.class);
    }

    @Nullable
    public com.ss.android.vc.meeting.module.notes.NotesView getNotesView() {
        return findControl(com.ss.android.vc.meeting.module.notes.NotesView.class);
    }

    // The top bar's router (TopBarPresenter3) finds the meeting and its modules under these names.
    public Meeting meeting() {
        return meeting;
    }

    public BreakoutRoomControl breakoutRoomControl() {
        return getBreakoutRoomControl();
    }

    @Nullable
    public WhiteboardContract whiteboardControl() {
        return getWhiteboardControl();
    }

    /** The meeting details card, where the meeting is shared; it follows the top bar. */
    @Nullable
    public vc.meetingdetails.MeetingDetailsContract shareControl() {
        return findControl(vc.meetingdetails.MeetingDetailsContract.class);
    }

    public AudioRouteControl audioRouteControl() {
        return getAudioRouteControl();
    }

    public MeetingInfoControl meetingStateControl() {
        return getMeetingInfo();
    }

    public MeetingInfoControl stageControl() {
        return getMeetingInfo();
    }

    /** The user's own grid tile lives in the gallery. */
    public com.ss.android.vc.meeting.module.gallery.GalleryPresenterImpl selfViewControl() {
        return findControl(com.ss.android.vc.meeting.module.gallery.GalleryPresenterImpl.class);
    }

    public com.ss.android.vc.meeting.module.media.AudioVideoControl deviceControl() {
        return getAudioVideoControl();
    }

    public LocalMediaControl cameraControl() {
        return getCameraControl();
    }

    public com.ss.android.vc.meeting.module.sketch.SketchStateService panelSwitchControl() {
        return getSketch();
    }

    @Nullable
    public com.ss.android.vc.meeting.module.sketch.SketchStateService sketchControl() {
        return getSketch();
    }

    public ViewModeControl viewModeControl() {
        return getViewModeControl();
    }

    /** The status panel, which opens over the top of the meeting. */
    @Nullable
    public vc.meeting.statuspanel.StatusPanelContract topPanelControl() {
        return findControl(vc.meeting.statuspanel.StatusPanelContract.class);
    }

    @Nullable
    public com.ss.android.vc.meeting.module.bottombar.BottomBarControl bottomBarControl() {
        return findControl(com.ss.android.vc.meeting.module.bottombar.BottomBarControl.class);
    }
}
