/*
 * Hosts the in-meeting screen: onCreate reads the meeting id and fetches the meeting through
 * MeetingUserComponent, and on success buildMeeting creates the Meeting and wires each module into
 * its rootControl and into the VCRootViewControl. The build helpers look up what earlier helpers
 * registered, so their order in buildMeeting matters. Most modules refresh through userComponent
 * update listeners, many of them moving the work to the main thread. Lifecycle, configuration and
 * back-press calls are passed on to the built presenters, and onDestroy undoes subscriptions
 * through null checks because the build may never have run.
 */
package com.ss.android.vc.meeting.module.base

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ss.android.lark.app.R
import com.ss.android.vc.meeting.module.VCRootViewControl
import com.ss.android.vc.meeting.module.appusage.AppUsageControl
import com.ss.android.vc.meeting.module.audio.AudioDeviceControl
import com.ss.android.vc.meeting.module.bottombar.BottomBarPresenter
import com.ss.android.vc.meeting.module.bottombar.BottomBarRouter
import com.ss.android.vc.meeting.module.bottombar.InMeetingBottomBarViewControl
import com.ss.android.vc.meeting.module.callme.CallMeControl
import com.ss.android.vc.meeting.module.callme.CallMePresenter
import com.ss.android.vc.meeting.module.callme.CallMeRouter
import com.ss.android.vc.meeting.module.callme.CallMeView
import com.ss.android.vc.meeting.module.breakoutroom.BreakoutRoomControl
import com.ss.android.vc.meeting.framework.manager.MeetingManager
import com.ss.android.vc.common.utils.ResourceUtils
import com.ss.android.vc.meeting.module.calendar.CalendarInfoPopupWindow
import com.ss.android.vc.meeting.module.chat.mvp.ChatPresenter
import com.ss.android.vc.meeting.module.chat.mvp.ChatPresenter2
import com.ss.android.vc.meeting.module.chat.mvp.ChatRouter
import com.ss.android.vc.meeting.module.chat.mvp.ChatPresenterControl
import vc.chat.control.MeetingChatController
import com.ss.android.vc.meeting.module.cellular.CellularEnhanceControl
import com.ss.android.vc.meeting.module.conditionalaccess.ConditionalAccessControl
import com.ss.android.vc.meeting.module.countdown.CountdownControl
import com.ss.android.vc.meeting.module.countdown.MeetingCountdown
import com.ss.vc.core.inmeeting.module.vote.MeetingVoteControl
import com.ss.android.vc.meeting.module.focusvideo.FocusVideoControl
import com.ss.android.vc.meeting.module.host.HostControl
import com.ss.android.vc.meeting.module.live.LiveControl
import com.ss.android.vc.meeting.module.reaction.ReactionControl
import com.ss.android.vc.meeting.module.reaction.ReactionPresenter
import com.ss.android.vc.meeting.module.reaction.ReactionRouterImpl
import com.ss.android.vc.meeting.module.reaction.ReactionViewControl
import reactionlistener.ReactionCallback
import com.ss.android.vc.meeting.module.reaction.ReactionStateAccessor
import com.ss.android.vc.meeting.module.reaction.WebinarLiveReactionPresenter
import com.ss.android.vc.meeting.module.reaction.WebinarLiveReactionRouter
import com.ss.android.vc.meeting.module.reaction.WebinarLiveReactionViewControl
import com.ss.android.vc.meeting.module.record.RecordControl
import com.ss.android.vc.meeting.module.sharebox.ShareBoxControl
import com.ss.android.vc.meeting.module.media.AudioVideoModule
import com.ss.android.vc.meeting.module.media.MediaState
import com.ss.android.vc.meeting.module.media.SettingModule
import com.ss.android.vc.meeting.module.topbar.TopBarControl
import com.ss.android.vc.meeting.module.viewmode.PageControl
import com.ss.android.vc.meeting.module.viewmode.webinarlive.topbar.WebinarLiveTopBarPresenter
import com.ss.android.vc.meeting.module.viewmode.webinarlive.topbar.WebinarLiveTopBarRouter
import com.ss.android.vc.meeting.module.viewmode.webinarlive.topbar.WebinarLiveTopBarViewControl
import com.ss.android.vc.meeting.module.viewmode.webinarlive.topbar.BottomBarViewControl as WebinarLiveTopBarControl
import com.ss.android.vc.meeting.module.topbar.TopBarViewControl
import com.ss.android.vc.meeting.module.topbar.TopBarPresenter2
import com.ss.android.vc.meeting.module.topbar.TopBarPresenter3
import com.ss.android.vc.meeting.module.topbar.statusbar.StatusBarControl
import com.ss.android.vc.meeting.module.topbar.statusbar.StatusBarPresenter2
import com.ss.android.vc.meeting.module.topbar.statusbar.StatusBarRouter
import com.ss.android.vc.meeting.module.topbar.statusbar.StatusBarView2
import com.ss.android.vc.meeting.module.subtitle.realtime.mvp.SubtitlePresenter
import com.ss.android.vc.meeting.module.subtitle.realtime.mvp.RealtimeSubtitlePresenter
import com.ss.android.vc.meeting.module.subtitle.realtime.mvp.RealtimeSubtitleState
import com.ss.android.vc.meeting.module.subtitle.realtime.mvp.RealtimeSubtitleViewControl
import com.ss.android.vc.meeting.module.subtitle.realtime.mvp.SubtitleModel
import com.ss.android.vc.meeting.module.voiceprint.VoiceprintControl
import com.ss.android.vc.meeting.module.transcribe.status.TranscribeStatusControlImpl
import com.ss.android.vc.meeting.module.transcribe.status.TranscribeStatusPresenter
import com.ss.android.vc.meeting.module.transcribe.status.TranscribeStatusRouter
import com.ss.android.vc.meeting.module.transcribe.status.TranscribeStatusViewImpl
import com.ss.android.vc.meeting.module.floating.FloatingWindowControl
import com.ss.android.vc.meeting.module.media.AudioVideoControl
import com.ss.android.vc.meeting.module.unmute.UnmuteControl
import com.ss.android.vc.meeting.module.volumeIndicator.VolumeControl
import com.ss.android.vc.ui.inmeeting.immersed.MeetingImmersedView
import com.ss.android.vc.meeting.module.gallery.GalleryControl
import com.ss.android.vc.meeting.module.gallery.GalleryPresenterImpl
import com.ss.android.vc.meeting.module.gallery.GalleryRouter
import com.ss.android.vc.meeting.module.gallery.GalleryViewImpl
import com.ss.android.vc.meeting.module.gridcontent.GridContentDelegate
import com.ss.android.vc.meeting.module.gridcontent.TriggerType
import com.ss.android.vc.meeting.module.receivescreen.ReceiveScreenPresenterImpl
import com.ss.android.vc.meeting.module.receivescreen.ReceiveScreenViewImpl
import com.ss.android.vc.meeting.module.sketch.SketchStateService
import com.ss.android.vc.meeting.module.localmedia.LocalMediaControl
import com.ss.android.vc.meeting.module.meetinginfo.MeetingInfoControl
import com.ss.android.vc.meeting.module.multi.fullscreenvideo.mvp.FullScreenVideoControl
import com.ss.android.vc.meeting.module.multi.fullscreenvideo.mvp.FullScreenVideoPresenter
import com.ss.android.vc.meeting.module.multi.fullscreenvideo.mvp.FullScreenVideoRouter
import com.ss.android.vc.meeting.module.multi.fullscreenvideo.mvp.FullScreenVideoViewControl
import com.ss.android.vc.meeting.module.connection.connectstate.ConnectionControl
import com.ss.android.vc.meeting.module.tips.TipsInfoView
import com.ss.android.vc.module.inmeeting.shaderdivider.ShaderDividerView
import com.ss.android.vc.meeting.module.multi.InMeetingGridView
import com.ss.android.vc.meeting.module.multi.MeetingGridHost
import com.ss.android.vc.meeting.module.viewmode.ViewModeControl
import audioroute.AudioRouteControl
import presenter.PresenterProvider
import presenter.WhiteboardPresenter
import com.ss.android.vc.meeting.module.viewmode.base.InMeetingContentControl
import com.ss.android.vc.meeting.module.viewmode.base.InMeetingContentPresenter
import com.ss.android.vc.meeting.module.viewmode.base.InMeetingContentViewControl
import app.melrarex.CombineControl
import app.melrarex.CombinePresenter
import app.melrarex.CombineRouter
import app.melrarex.MyAICombineView
import app.melrarex.SummaryControlImpl
import app.melrarex.SummaryPresenter
import app.melrarex.SummaryRouter
import app.melrarex.SummaryViewControl
import com.ss.android.vc.meeting.module.myai.mvp.BottomBarViewControl as MyAIControl
import com.ss.android.vc.meeting.module.myai.mvp.MvpPresenterBase
import com.ss.android.vc.meeting.module.myai.mvp.MyAIPresenter
import com.ss.android.vc.meeting.module.myai.mvp.MyAIViewControl
import meeting.Meeting
import meetinghost.MeetingHost
import app.minutes.api.MinutesService
import com.ss.android.lark.utils.ApiUtils
import meeting.MeetingComponentProvider
import meeting.MeetingEventForwarder
import meeting.MeetingUserComponent
import app.meeting.InterpretationControl
import app.meeting.InterpretationPresenter
import app.meeting.InterpretationRouter
import app.meeting.InterpretationViewControl
import com.ss.android.vc.meeting.module.floating.toolbar.FloatingToolbarControl
import com.ss.android.vc.meeting.module.floating.toolbar.position.FloatingToolbarWidgetType
import com.ss.android.vc.meeting.module.transcribe.content.TranscribeContentControl
import vc.meeting.statuspanel.BottomBarControl
import vc.meeting.statuspanel.StatusPanelPresenter
import vc.meeting.statuspanel.StatusPanelRouter
import vc.meeting.statuspanel.StatusPanelViewControl
import vc.meetingdetails.MeetingDetailsControl
import vc.meetingdetails.MeetingDetailsPresenter
import vc.meetingdetails.MeetingDetailsRootControl
import vc.meetingdetails.MeetingDetailsRouter
import vc.meetingdetails.MeetingDetailsViewControl
import com.ss.vc.core.inmeeting.module.follow.viewmodel.FollowViewModelImpl
import com.ss.vc.core.inmeeting.module.follow.viewmodel.externalperms.ExternalPermsViewModelImpl

/**
 * The in-meeting screen. Started with the id of a meeting, it fetches that meeting for the
 * signed-in user, builds the Meeting with its root control and root view control, registers the
 * modules in the build with them and passes the server's and the media engine's events on to them;
 * it closes when the meeting can't be fetched.
 */
class InMeetingActivity : FragmentActivity(), VCActivityHost, MeetingHost {
    /**
     * Created with the activity. onCreate starts it and asks it for the meeting, and its update
     * listeners drive most refreshes below.
     */
    private val userComponent = MeetingUserComponent()
    /**
     * Null until the fetch succeeds and buildMeeting runs; v3Component and onDestroy depend on
     * that.
     */
    private var meeting: Meeting? = null
    /**
     * Set near the end of buildMeeting; onDestroy takes its presence as the sign that the build
     * got that far.
     */
    private var forwarder: MeetingEventForwarder? = null
    /**
     * These references stay null until their build step runs, which is why lifecycle, back-press
     * and destroy calls reach them through ?.
     */
    private var bottomBar: InMeetingBottomBarViewControl? = null
    private var subtitleModel: SubtitleModel? = null
    private var breakoutRoomControl: BreakoutRoomControl? = null
    private var chat: ChatPresenter2? = null
    private var chatControl: ChatPresenterControl? = null
    private var content: InMeetingContentPresenter? = null
    private var transcribeStatus: TranscribeStatusPresenter? = null
    private var follow: FollowViewModelImpl? = null

    /**
     * Assigned in buildMeeting; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rootViewControl: VCRootViewControl
        private set
    /**
     * Set right after rootViewControl; onDestroy touches it only inside the forwarder block, which
     * runs only once buildMeeting has passed this point.
     */
    lateinit var viewControl: InMeetingViewControl
        private set
    /**
     * Readable from outside, set only by buildGallery; stays null on a screen closed before the
     * meeting was built.
     */
    var gridView: InMeetingGridView? = null
        private set
    var galleryView: GalleryViewImpl? = null
        private set
    /**
     * Set only for webinars, by buildWebinarReactions.
     */
    var webinarReactions: WebinarLiveReactionPresenter? = null
        private set
    var myAI: MyAIPresenter? = null
        private set
    /**
     * Set by buildReceiveScreen; it hears orientation changes and is released in onDestroy.
     */
    var receiveScreen: ReceiveScreenViewImpl? = null
        private set
    /**
     * Set by buildFullScreenVideo; onBackPressed checks it before anything else.
     */
    var fullScreenVideo: FullScreenVideoViewControl? = null
        private set

    /**
     * Non-null only after buildMeeting; called earlier, the !! throws NullPointerException.
     */
    override val v3Component: Meeting
        get() = meeting!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.meeting_activity)
        // Without this extra, which intent() in the companion sets, the screen closes at once and
        // nothing is fetched.
        val meetingId = intent.getStringExtra(EXTRA_MEETING_ID)
        if (meetingId == null) {
            finish()
            return
        }
        // The user component is started before it is asked for the meeting.
        userComponent.onCreate()
        // On success the meeting is built only if the screen isn't already finishing; on failure
        // the screen closes.
        userComponent.fetchMeetingWithCallbacks(meetingId, MeetingComponentProvider.PendingTask(
            onSuccess = { if (!isFinishing) buildMeeting() },
            onFailed = { finish() }
        ))
    }

    /**
     * The steps run in a fixed order because later ones look up what earlier ones registered: the
     * audio route and setting modules right after registration, transcribe status before the
     * status panel, the status panel before interpretation, the gallery before the content area,
     * and reactions after ReactionControl.
     */
    private fun buildMeeting() {
        val meeting = Meeting(userComponent)
        this.meeting = meeting
        // Attaches the screen to the minutes service as its meeting host; onDestroy detaches it.
        ApiUtils.getApi(MinutesService::class.java).attachMeetingHost(this)
        val rootControl = meeting.rootControl
        val service = meeting.meetingService
        rootViewControl = VCRootViewControl()
        viewControl = InMeetingViewControl(this, findViewById(R.id.meeting_root), meeting, rootViewControl)
        rootViewControl.register(viewControl)

        val immersedView = MeetingImmersedView(findViewById(R.id.meeting_immersed_container),
            findViewById(R.id.meeting_immersed_mic), findViewById(R.id.meeting_content), service)
        // The immersed view is registered with both the root control and the root view control.
        rootControl.register(immersedView)
        rootViewControl.register(immersedView)
        // Role changes reach the immersed view with false as the second argument; onDestroy clears
        // this callback.
        userComponent.onLocalRoleChanged = { immersedView.updateRole(it, false) }
        // Modules that need no further wiring; each is registered so later lookups on rootControl
        // find it, as the next line does for AudioRouteControl.
        listOf(AppUsageControl(), CellularEnhanceControl(), ShareBoxControl(),
            VolumeControl(service), UnmuteControl(), AudioRouteControl(), AudioDeviceControl(), ReactionControl(service),
            HostControl(), LiveControl(), RecordControl(service), ConditionalAccessControl(), FocusVideoControl()
        ).forEach { rootControl.register(it) }
        // This lookup works only because AudioRouteControl was registered just above; the webinar
        // layout and mode flags both take the meeting's webinar state.
        rootControl.getAudioRouteControl()!!.run { isWebinarLayout = service.isWebinar(); isWebinarMode = isWebinarLayout; meetingService = service }

        val meetingRoot = findViewById<android.view.ViewGroup>(R.id.meeting_root)
        // Inflated without attaching, then added to the root by hand and handed to
        // MeetingCountdown as its text view.
        val countdownBar = layoutInflater.inflate(R.layout.vc_countdown_bar, meetingRoot, false) as TextView
        meetingRoot.addView(countdownBar)
        rootControl.register(MeetingCountdown(meeting, countdownBar))
        rootControl.register(CountdownControl(rootControl, rootViewControl))
        rootControl.register(MeetingVoteControl(meeting))
        listOf(PageControl(rootViewControl), MediaState(service), AudioVideoModule(service), SettingModule(this, service))
            .forEach { rootControl.register(it) }
        // The !! relies on SettingModule being registered in the line before; the module also goes
        // to the view root.
        rootViewControl.register(rootControl.getSettingModule()!!)
        // Webinars get the live top bar and other meetings the regular one; either way a
        // TopBarControl is registered, which onDestroy looks for.
        if (service.isWebinar()) buildWebinarLiveTopBar(meeting) else buildTopBar(meeting)
        buildStatusBar(meeting)
        buildMeetingDetails(meeting)
        buildTranscribeStatus(meeting)
        buildStatusPanel(meeting)
        listOf(VoiceprintControl(), SubtitlePresenter(rootControl)).forEach { rootControl.register(it) }
        buildRealtimeSubtitles(meeting)
        // Subscribed here and unsubscribed in onDestroy.
        breakoutRoomControl = BreakoutRoomControl(service).also { it.subscribe(); rootControl.register(it) }
        buildChat(meeting)
        buildMyAI(meeting)
        buildAIPanels(meeting)
        buildGallery(meeting)
        buildContent(meeting)
        buildReactions(meeting)

        // The topic is set once, at build time.
        findViewById<TextView>(R.id.meeting_topic).text = service.getMeetingTopic()

        val bottomBar = InMeetingBottomBarViewControl(findViewById(R.id.meeting_bottom_bar), viewControl, meeting,
            rootViewControl)
        this.bottomBar = bottomBar
        val bottomBarControl = com.ss.android.vc.meeting.module.bottombar.BottomBarControl(service)
        val bottomBarPresenter = BottomBarPresenter(bottomBarControl, bottomBar, router = BottomBarRouter(rootControl, rootViewControl))
        // The presenter is set on the view before bindViewDependency; registration follows, and
        // only then do onPresenterCreate and onStart run on the bar.
        bottomBar.presenter = bottomBarPresenter
        bottomBarPresenter.bindViewDependency()
        listOf(bottomBarControl, bottomBarPresenter).forEach { rootControl.register(it) }
        rootControl.register(bottomBar)
        rootViewControl.register(bottomBar)
        // The bar and the immersed view are linked both ways: the immersed view is a role listener
        // of the bar and takes the bar as its controller.
        bottomBar.addParticipantRoleListener(immersedView)
        immersedView.setController(bottomBar)
        bottomBar.onPresenterCreate()
        bottomBar.onStart()
        val callMeControl = CallMeControl(service)
        rootControl.register(callMeControl)
        val callMePresenter = CallMePresenter(callMeControl, CallMeView(), CallMeRouter(rootControl))
        rootControl.register(callMePresenter)
        // The control gets the presenter as its listener before onPresenterCreate.
        callMeControl.initControlListener(callMePresenter)
        callMeControl.onPresenterCreate()
        // Audio mode changes go straight to the call-me control, with false as the last argument.
        userComponent.subscribeAudioMode { mode, changed, info -> callMeControl.updateAudioMode(mode, changed, info, false) }
        // The bar refreshes on every meeting update, and once now so that it starts from the
        // current state.
        userComponent.addUpdateListener { bottomBar.onMeetingUpdated() }
        bottomBar.onMeetingUpdated()
        // The forwarder takes the server's events through userComponent and the media engine's
        // through ByteRtc; onDestroy removes both.
        val forwarder = MeetingEventForwarder(meeting)
        this.forwarder = forwarder
        userComponent.subscribe(forwarder)
        service.getByteRtc().setEventListener(forwarder)
        // Interpretation comes after the status panel, whose view control it fetches with !!.
        buildInterpretation(meeting)
        buildFollow(meeting)
    }

    /** The shared document's view models, told the meeting's shared document by the meeting service. */
    private fun buildFollow(meeting: Meeting) {
        // The external-permissions model is keyed by the meeting id and given to the follow model;
        // both are registered, but only the follow model listens to the meeting service.
        val externalPerms = ExternalPermsViewModelImpl(meeting.getMeetingId())
        val follow = FollowViewModelImpl(meeting, externalPerms)
        this.follow = follow
        listOf(externalPerms, follow).forEach { meeting.rootControl.register(it) }
        meeting.meetingService.addMeetingListener(follow)
    }

    /** A webinar's live top bar; the top bar's control stays for the bar's back. */
    private fun buildWebinarLiveTopBar(meeting: Meeting) {
        val root = findViewById<android.view.ViewGroup>(R.id.meeting_root)
        // Registered even for webinars, so onDestroy finds a TopBarControl to detach.
        meeting.rootControl.register(TopBarControl(meeting.rootControl))
        val viewControl = WebinarLiveTopBarViewControl(this, root)
        rootViewControl.register(viewControl)
        meeting.rootControl.register(viewControl)
        val control = WebinarLiveTopBarControl(meeting.meetingService)
        val presenter = WebinarLiveTopBarPresenter(root, control, viewControl,
            WebinarLiveTopBarRouter(meeting.rootControl, rootViewControl))
        presenter.bindActivity(this)
        viewControl.bind(presenter)
        control.setOnUpdate { viewControl.refreshTopBar() }
        // Each network quality value is mapped to an icon type; the first argument is false only
        // when the type is UNKNOWN.
        meeting.meetingService.getByteRtc().addNetworkQualityListener {
            val type = TopBarControl.NetworkIconType.of(it)
            presenter.setNetworkIcon(type != TopBarControl.NetworkIconType.UNKNOWN, type)
        }
        // Each meeting update forces a presenter refresh on the main thread, with false as its
        // argument.
        userComponent.addUpdateListener { runOnUiThread { presenter.forceUpdate(false) } }
    }

    /**
     * The meeting chat: its view control over a chat container on the meeting screen, its control
     * over the server's messages, and the presenter joining them with its router; the control's
     * unread count reaches the bars through the presenter.
     */
    private fun buildChat(meeting: Meeting) {
        // onDestroy clears this only if it still points at this meeting.
        MeetingManager.getInstance().configInfo = meeting
        val meetingRoot = findViewById<android.view.ViewGroup>(R.id.meeting_root)
        // A FrameLayout with the id container_chat is added to the root before the chat view
        // control is built over that root.
        meetingRoot.addView(android.widget.FrameLayout(this).apply { id = R.id.container_chat })
        val chat = ChatPresenter2(meetingRoot, viewControl, meeting.meetingService)
        this.chat = chat
        rootViewControl.register(chat)
        val control = ChatPresenterControl(this, meeting, rootViewControl)
        chatControl = control
        listOf(control, MeetingChatController(meeting.rootControl)).forEach { meeting.rootControl.register(it) }
        val presenter = ChatPresenter(control, chat, ChatRouter(meeting.rootControl, rootViewControl))
        // The view reaches the presenter through viewDependency, set before onPresenterCreate.
        chat.viewDependency = presenter
        // Every value the message listener gets goes to updateUnreadBadge.
        presenter.addMessageListener(ChatPresenterControl.MessageListener { presenter.updateUnreadBadge(it) })
        chat.onPresenterCreate()
    }

    /** The AI assistant: its control, its toolbar entry and panel, and its router, joined by its presenter. */
    private fun buildMyAI(meeting: Meeting) {
        val control = MyAIControl(meeting.meetingService)
        val view = MyAIViewControl(this, findViewById(R.id.meeting_root))
        // An MvpPresenterBase over both roots takes the router's place.
        val presenter = MyAIPresenter(control, view, MvpPresenterBase(meeting.rootControl, rootViewControl))
        myAI = presenter
        listOf(control, view).forEach { meeting.rootControl.register(it) }
        rootViewControl.register(view)
        PresenterProvider.register(this, presenter)
        // Control and view get the presenter only after all registrations.
        control.bind(presenter)
        view.bind(presenter)
    }

    /** The AI summary panel and the combined AI panel, each joined by its presenter. */
    private fun buildAIPanels(meeting: Meeting) {
        val root = findViewById<android.view.ViewGroup>(R.id.meeting_root)
        val rootControl = meeting.rootControl
        val summaryControl = SummaryControlImpl(meeting.meetingService)
        val summaryView = SummaryViewControl(this, summaryControl)
        // The summary view builds its own view, which is added to the root before its presenter
        // exists.
        root.addView(summaryView.createView(rootViewControl))
        val summary = SummaryPresenter(summaryControl, summaryView, SummaryRouter(rootControl, rootViewControl))
        summaryView.bind(summary)
        summary.bindListener()
        summaryControl.onPresenterCreate()
        val combineControl = CombineControl(meeting.meetingService)
        val combineView = MyAICombineView(this, root)
        val combine = CombinePresenter(combineControl, combineView, CombineRouter(rootControl, rootViewControl))
        // The combined panel's presenter binds its listener before its view is bound, the reverse
        // of the summary's order.
        combine.bindListener()
        combineView.bind(combine)
        listOf(summaryControl, combineControl).forEach { rootControl.register(it) }
        listOf(summaryView, combineView).forEach { rootViewControl.register(it) }
        // Both presenters are registered with PresenterProvider for this activity.
        listOf(summary, combine).forEach { PresenterProvider.register(this, it) }
    }

    /**
     * The live subtitles over the meeting and their side panel, joined by their presenter; their
     * model is the subtitle view that the meeting service hands out.
     */
    private fun buildRealtimeSubtitles(meeting: Meeting) {
        val rootControl = meeting.rootControl
        val root = findViewById<android.view.ViewGroup>(R.id.meeting_root)
        // Kept in subtitleModel so onDestroy can unsubscribe it.
        val model = SubtitleModel(rootControl)
        val view = RealtimeSubtitleViewControl(this, root)
        val presenter = RealtimeSubtitlePresenter(root, model, view, RealtimeSubtitleState(rootControl, rootViewControl))
        // View events reach the presenter through the view's delegate.
        view.delegate = presenter
        rootControl.register(model)
        rootControl.register(presenter)
        rootViewControl.register(view)
        // The presenter subscribes to the model after both are registered; onDestroy reverses
        // this.
        model.subscribe(presenter)
        subtitleModel = model
    }

    override fun onStart() {
        super.onStart()
        // Null before the meeting is built, and then nothing happens.
        chat?.onStart()
    }

    override fun onStop() {
        // The chat stops before the activity's own onStop.
        chat?.onStop()
        super.onStop()
    }

    /** The top bar: its control, its view control that builds the bar, and its router, joined by its presenter. */
    private fun buildTopBar(meeting: Meeting) {
        val root = findViewById<android.view.ViewGroup>(R.id.meeting_root)
        val control = TopBarControl(meeting.rootControl)
        val viewControl = TopBarViewControl(this, root)
        // TopBarPresenter3 over both roots takes the router's place.
        val presenter = TopBarPresenter2(root, control, viewControl, TopBarPresenter3(meeting.rootControl, rootViewControl))
        viewControl.bind(presenter)
        listOf(control, viewControl).forEach { meeting.rootControl.register(it) }
        rootViewControl.register(viewControl)
        // The control is bound to the activity and the presenter last, after the registrations.
        control.bind(this, presenter)
        // Every meeting update refreshes the bar's display on the main thread.
        userComponent.addUpdateListener { runOnUiThread { control.onDisplayRefresh() } }
    }

    /**
     * The participant grid over the meeting, with the gallery that pages it (control, view and
     * router joined by its presenter), the whiteboard, the view mode and the local media.
     */
    private fun buildGallery(meeting: Meeting) {
        val rootControl = meeting.rootControl
        val service = meeting.meetingService
        // One grid host serves both the grid view and the grid-content delegate.
        val gridHost = MeetingGridHost(meeting)
        listOf(gridHost, WhiteboardPresenter(service), ViewModeControl(), LocalMediaControl(service),
            MeetingInfoControl(service), FullScreenVideoControl(service), viewControl).forEach { rootControl.register(it) }
        rootViewControl.register(ShaderDividerView())
        val gallery = GalleryControl()
        rootControl.register(gallery)
        val grid = InMeetingGridView(this, gridHost)
        gridView = grid
        // The gallery view wraps the grid and goes into the content container; buildContent and
        // buildWebinarReactions later read it through galleryView!!.
        val view = GalleryViewImpl(this, grid, gallery)
        galleryView = view
        findViewById<android.view.ViewGroup>(R.id.meeting_content).addView(view.rootView)
        val presenter = GalleryPresenterImpl(gallery, view, GalleryRouter(rootControl, rootViewControl))
        rootControl.register(presenter)
        view.bind(presenter)
        val gridContent = GridContentDelegate(this, gridHost, gallery)
        rootControl.register(gridContent)
        // Grid and page changes both make the grid-content delegate recompute; a grid change also
        // refreshes the presenter, and a page change calls onPageChanged instead.
        gallery.listener = object : GalleryControl.Listener {
            override fun onGridChanged() {
                presenter.refresh()
                gridContent.onGridChanged()
            }

            override fun onPageChanged() {
                presenter.onPageChanged()
                gridContent.onGridChanged()
            }
        }
        // Pushes the full participant list as a participant change; once the local participant is
        // gone, the meeting info is ended and the presenter is told the meeting ended.
        val feed = {
            presenter.updateGrid(null, false, service.getParticipants(), TriggerType.PARTICIPANT_CHANGED, null, null)
            if (service.getLocalParticipant() == null) {
                rootControl.getMeetingInfo().end()
                presenter.onMeetingEnd()
            }
        }
        // Runs once now to fill the grid, then on every update on the main thread.
        feed()
        userComponent.addUpdateListener { runOnUiThread(feed) }
        presenter.onStart()
        presenter.setShowing(true)
        // Webinar reactions need galleryView, which is set above, so they are built only from
        // here.
        if (service.isWebinar()) buildWebinarReactions(meeting)
        buildFullScreenVideo(meeting)
    }

    /** A participant's video over the whole screen, opened from the grid; back closes it. */
    private fun buildFullScreenVideo(meeting: Meeting) {
        val rootControl = meeting.rootControl
        val root = findViewById<android.view.ViewGroup>(R.id.meeting_root)
        // The connection control and the tips view are set up along with the full-screen video.
        rootControl.register(ConnectionControl(meeting.meetingService))
        val tips = TipsInfoView(layoutInflater.inflate(R.layout.vc_tips_info, root, false))
        root.addView(tips.view)
        rootControl.register(tips)
        val view = FullScreenVideoViewControl(root, meeting.meetingService)
        // The presenter drives the FullScreenVideoControl that buildGallery registered.
        val presenter = FullScreenVideoPresenter(rootControl.getFullScreenVideo(), view,
            FullScreenVideoRouter(rootControl, rootViewControl))
        view.presenter = presenter
        fullScreenVideo = view
        rootControl.register(presenter)
        rootViewControl.register(view)
    }

    /** A webinar's live reactions: counted while the meeting streams live, shown in the grid's bottom bar. */
    private fun buildWebinarReactions(meeting: Meeting) {
        val rootControl = meeting.rootControl
        // The reaction view writes into the gallery's bottom container, cast to TextView.
        val view = WebinarLiveReactionViewControl(galleryView!!.getBottomContainer() as TextView)
        val presenter = WebinarLiveReactionPresenter(rootControl.getReactionControl()!!, view,
            WebinarLiveReactionRouter(rootControl, rootViewControl))
        webinarReactions = presenter
        presenter.bindWebinarView(view)
        presenter.onResumeView()
        // Starts or stops reactions for a live flag. It is applied to the current live state now
        // and to each later change from the live control on the main thread; with no live control,
        // only the first state is applied.
        val follow = { live: Boolean ->
            if (live) presenter.startWebinarReaction() else presenter.stopWebinarReaction()
        }
        follow(presenter.isLiveStreaming())
        rootControl.getLiveControl()?.addLiveListener { runOnUiThread { follow(it) } }
    }

    /**
     * The meeting's reactions: sent from their panel to the meeting, those received shown over the
     * content and counted on the bar; and the reaction state that the bar reads.
     */
    private fun buildReactions(meeting: Meeting) {
        val rootControl = meeting.rootControl
        // The ReactionControl from buildMeeting's first module list.
        val control = rootControl.getReactionControl()!!
        val container = android.widget.FrameLayout(this)
        findViewById<android.view.ViewGroup>(R.id.meeting_root).addView(container)
        val view = ReactionViewControl(container)
        val presenter = ReactionPresenter(control, view, ReactionRouterImpl(rootControl, rootViewControl))
        view.presenter = presenter
        // The control reaches the presenter as its panel view, and the view reaches it through its
        // presenter field.
        control.panelView = presenter
        rootControl.register(presenter)
        val state = ReactionStateAccessor(rootControl)
        rootControl.register(state)
        // Each count change is formatted by the presenter and stored in the state accessor.
        presenter.addReactionCallback(object : ReactionCallback {
            override fun onReactionMsgCountChanged(reactionMsgCount: Int) =
                state.setReactionCountFormat(presenter.formatReactionCount(reactionMsgCount))
        })
        userComponent.addUpdateListener { runOnUiThread { control.onMeetingUpdated() } }
    }

    /** The content area over the grid: it shows what the meeting shares in the grid's place. */
    private fun buildContent(meeting: Meeting) {
        // The content area gets the gallery's root view, so buildGallery must already have set
        // galleryView.
        val viewControl = InMeetingContentViewControl(meeting.rootControl, rootViewControl,
            findViewById(R.id.meeting_content), galleryView!!.rootView)
        val control = InMeetingContentControl(meeting.meetingService)
        val presenter = InMeetingContentPresenter(control, viewControl)
        content = presenter
        listOf(control, viewControl, presenter).forEach { meeting.rootControl.register(it) }
        rootViewControl.register(viewControl)
        PresenterProvider.register(this, presenter)
        // Starts from the current orientation; this first call passes false as the last argument,
        // where configuration changes pass true.
        presenter.onScreenRotated(null, isLandscape(resources.configuration), false)
        userComponent.addUpdateListener { runOnUiThread { control.refresh() } }
        buildReceiveScreen(meeting, viewControl)
    }

    /** The shared screen, in the content area's page for a shared screen, with the sketch over it. */
    private fun buildReceiveScreen(meeting: Meeting, content: InMeetingContentViewControl) {
        // One sketch state service goes to PresenterProvider, to rootControl and to the
        // receive-screen presenter.
        val sketch = SketchStateService()
        PresenterProvider.register(this, sketch)
        meeting.rootControl.register(sketch)
        // The content area's screen-share page is cast to ViewGroup so the receive-screen view can
        // be added to it.
        val container = content.getShareContentView(ViewModeControl.ShareType.SCREEN, null) as android.view.ViewGroup
        val presenter = ReceiveScreenPresenterImpl(meeting, content, sketch)
        // viewControl here is the activity's InMeetingViewControl, not the content view control
        // passed in.
        val view = ReceiveScreenViewImpl(container, viewControl, presenter)
        receiveScreen = view
        // onPresenterCreate runs before the content view is created and added.
        view.onPresenterCreate()
        container.addView(view.createContentView())
        userComponent.addUpdateListener { runOnUiThread { presenter.refreshScreenShare() } }
    }

    /**
     * Square or undefined orientation counts as not landscape.
     */
    private fun isLandscape(config: Configuration) = config.orientation == Configuration.ORIENTATION_LANDSCAPE

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Each module hears the new orientation with true as the last argument; modules not built
        // yet are null and skipped.
        bottomBar?.onOrientation(isLandscape(newConfig), true)
        content?.onScreenRotated(null, isLandscape(newConfig), true)
        receiveScreen?.onOrientation(isLandscape(newConfig), true)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // An open full-screen video takes back first. Otherwise chat, bottom bar and content area
        // are asked in turn, each only if the one before didn't take it, and the system gets back
        // only when none took it or none is built.
        if (fullScreenVideo?.isContentVisible() == true) fullScreenVideo?.close()
        else if (chat?.onBackPressed() != true && bottomBar?.onBackPressed() != true && content?.onBackPressed() != true) super.onBackPressed()
    }

    /**
     * The meeting details card, opened from the top bar's title (on a pad, the meeting-info popup
     * under the title) and refreshed as the meeting changes.
     */
    private fun buildMeetingDetails(meeting: Meeting) {
        val rootControl = meeting.rootControl
        // The details control reaches the root control through MeetingDetailsRootControl.
        val control = MeetingDetailsControl(meeting.meetingService, MeetingDetailsRootControl(rootControl))
        val view = MeetingDetailsViewControl(this)
        val presenter = MeetingDetailsPresenter(findViewById(R.id.meeting_root), control, view,
            MeetingDetailsRouter(rootControl, rootViewControl))
        view.bind(presenter)
        control.onPresenterCreate()
        listOf(control, presenter).forEach { rootControl.register(it) }
        rootViewControl.register(view)
        // With no top bar view, no click handler is set; on a pad the popup is anchored to the
        // clicked view.
        presenter.getTopBarView()?.setOnClickListener {
            if (ResourceUtils.isPad(this)) CalendarInfoPopupWindow(this, it, view, presenter).show() else view.show()
        }
        userComponent.addUpdateListener { runOnUiThread { control.onRefreshUi() } }
    }

    /**
     * The transcription status: a label over the meeting and a floating tip, driven by the status
     * the server pushes; the user's mic goes through the audio-video control.
     */
    private fun buildTranscribeStatus(meeting: Meeting) {
        val meetingRoot = findViewById<android.view.ViewGroup>(R.id.meeting_root)
        // Both views start hidden and carry fixed ids; only the tip gets its text here.
        val label = TextView(this).apply { id = R.id.vc_transcribe_status; visibility = android.view.View.GONE }
        val tip = TextView(this).apply {
            id = R.id.vc_transcribe_floating_tip
            setText(R.string.vc_transcribe_floating_tip)
            visibility = android.view.View.GONE
        }
        listOf(label, tip).forEach { meetingRoot.addView(it) }
        val control = TranscribeStatusControlImpl(meeting.meetingService)
        // The floating window control gets the tip view, and the audio-video control is registered
        // with them.
        listOf(control, FloatingWindowControl(tip), AudioVideoControl(meeting.meetingService))
            .forEach { meeting.rootControl.register(it) }
        val presenter = TranscribeStatusPresenter(control, TranscribeStatusViewImpl(label),
            TranscribeStatusRouter(meeting.rootControl, rootViewControl))
        // Kept in transcribeStatus for onDestroy and registered with PresenterProvider.
        PresenterProvider.register(this, presenter)
        transcribeStatus = presenter
    }

    /**
     * The status panel, which the status bar's indicators open: it lists the meeting's statuses
     * (recording, transcription, countdown, lock, live, interpretation, minutes, AI assistant) and
     * follows them while it shows.
     */
    private fun buildStatusPanel(meeting: Meeting) {
        val rootControl = meeting.rootControl
        val service = meeting.meetingService
        // Registered here, where buildInterpretation later fetches it with
        // getInterpretationControl.
        rootControl.register(InterpretationControl(service))
        // Needs the transcribe status control from buildTranscribeStatus, which runs just before
        // this.
        rootViewControl.register(rootControl.getTranscribeStatusControl()!!)
        // The transcribe content control is registered with both roots.
        TranscribeContentControl(this, service).also { rootViewControl.register(it); rootControl.register(it) }
        val view = StatusPanelViewControl(this)
        val presenter = StatusPanelPresenter(BottomBarControl(service, rootControl), view, StatusPanelRouter(rootControl, rootViewControl))
        view.bind(presenter)
        rootViewControl.register(view)
        rootControl.register(presenter)
        // The panel's view control is registered with both roots; buildInterpretation later looks
        // it up through findViewControl.
        rootControl.register(view)
        // Each update copies the countdown's remaining time into the panel on the main thread.
        userComponent.addUpdateListener { runOnUiThread { view.updateCountDown(rootControl.getCountdownView().getRemainingTime()) } }
    }

    /** The status bar: its view, control and router, joined by its presenter. */
    private fun buildStatusBar(meeting: Meeting) {
        val view = StatusBarView2(this, findViewById(R.id.meeting_root))
        val control = StatusBarControl(meeting.rootControl)
        val presenter = StatusBarPresenter2(control, view, StatusBarRouter(meeting.rootControl, rootViewControl))
        view.presenter = presenter
        // The presenter is bound to the view's root view before the control is bound to the
        // presenter.
        presenter.bindView(view.rootView)
        listOf(view, control).forEach { meeting.rootControl.register(it) }
        rootViewControl.register(view)
        control.bind(presenter)
        // Every meeting update refreshes the status on the main thread.
        userComponent.addUpdateListener { runOnUiThread { control.refreshStatus() } }
    }

    /**
     * The interpretation: its entry on a floating toolbar over the meeting, its panels, and its
     * presenter, which hears of the control's changes and refreshes the status panel's item.
     */
    private fun buildInterpretation(meeting: Meeting) {
        val rootControl = meeting.rootControl
        // A vertical LinearLayout with the id floating_toolbar is added to the root as the
        // toolbar.
        val toolbar = android.widget.LinearLayout(this).apply { id = R.id.floating_toolbar; orientation = android.widget.LinearLayout.VERTICAL }
        findViewById<android.view.ViewGroup>(R.id.meeting_root).addView(toolbar)
        val view = InterpretationViewControl(this)
        FloatingToolbarControl(toolbar).also { rootControl.register(it) }.addWidget(FloatingToolbarWidgetType.Interpretation, view.entry)
        val control = rootControl.getInterpretationControl()
        val presenter = InterpretationPresenter(control, view, InterpretationRouter(rootControl, rootViewControl))
        control.listener = presenter
        // The status panel view control must already be registered, which buildStatusPanel does;
        // here it is also registered with rootControl.
        listOf(view, rootViewControl.findViewControl(StatusPanelViewControl::class.java)!!).forEach { rootControl.register(it) }
        rootViewControl.register(view)
        PresenterProvider.register(this, presenter)
        // The control updates once before the view binds; on each meeting update it updates again
        // and the entry refreshes.
        control.onMeetingUpdated()
        view.bind(presenter)
        userComponent.addUpdateListener { runOnUiThread { control.onMeetingUpdated(); view.refreshEntry() } }
    }

    /** While the user is in the meeting, the minutes module records nothing. */
    override fun isInMeeting(): Boolean = meeting?.meetingService?.getLocalParticipant() != null

    override fun onDestroy() {
        // Teardown goes through null checks because the fetch may have failed or the screen may
        // have closed before buildMeeting ran.
        ApiUtils.getApi(MinutesService::class.java).detachMeetingHost(this)
        follow?.release()
        chat?.onDestroy()
        chatControl?.release()
        if (MeetingManager.getInstance().configInfo === meeting) {
            MeetingManager.getInstance().configInfo = null
        }
        subtitleModel?.unsubscribe()
        // Resources are released before the view's onDestroy.
        receiveScreen?.let {
            it.releaseResources()
            it.onDestroy()
        }
        transcribeStatus?.onDestroy()
        bottomBar?.onDestroy()
        myAI?.onDestroy()
        breakoutRoomControl?.unsubscribe()
        // Runs only when buildMeeting reached the forwarder: it undoes the subscription and
        // callbacks, clears the engine listener and touches the lateinit viewControl, which is set
        // by then.
        forwarder?.let {
            userComponent.unsubscribe(it)
            userComponent.onLocalRoleChanged = null
            meeting?.meetingService?.getByteRtc()?.setEventListener(null)
            viewControl.release()
            // Either top bar path registered a TopBarControl, so there is one to detach.
            meeting?.rootControl?.findControl(TopBarControl::class.java)?.onDetach()
        }
        super.onDestroy()
    }

    companion object {
        /**
         * The extra key that intent() writes and onCreate reads.
         */
        const val EXTRA_MEETING_ID = "meeting_id"

        @JvmStatic
        fun intent(context: Context, meetingId: String): Intent =
            Intent(context, InMeetingActivity::class.java).putExtra(EXTRA_MEETING_ID, meetingId)
    }
}
