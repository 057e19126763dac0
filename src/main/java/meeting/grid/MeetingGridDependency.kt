/*
 * Declares what the in-meeting grid reads from its surroundings: rendering and RTC handles, page
 * presenters and paging state, display and sharing flags, participant lookups and the local user.
 * Grid components reach it through the grid view's nullable dependency property. GridStatistics
 * sends its tracking events through sendEvent.
 */
package meeting.grid

import android.app.Activity
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantInfo
import com.ss.android.vc.entity.ParticipantRole
import com.ss.android.vc.entity.follow.FollowInfo
import com.ss.android.vc.entity.whiteboard.WhiteboardInfo
import com.ss.android.vc.meeting.framework.meeting.ByteRtc
import com.ss.android.vc.meeting.framework.meeting.DisplayMode
import com.ss.android.vc.meeting.framework.meeting.rtcstream.StreamManagerGlobal
import com.ss.android.vc.meeting.module.connection.connectstate.WeakNetworkStrategy
import com.ss.android.vc.meeting.module.multi.gridwidget.content.GridContentHost
import com.ss.android.vc.meeting.module.multi.gridwidget.content.GridWidgets
import com.ss.android.vc.meeting.module.multi.presenter.PagePresenter
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.meeting.utils.ActiveSpeakerCalculator
import meeting.MeetingComponentProvider
import meetingdata.MeetingSpecificData
import org.json.JSONObject
import videorender.VideoRenderer

/**
 * 会议网格视图所需的依赖接口 <br>
 */
interface MeetingGridDependency {

    val videoRenderer: VideoRenderer?

    val meetingEventHandler: MeetingSpecificData?

    fun addActiveSpeakerListener(listener: ActiveSpeakerCalculator.ActiveSpeakerListener)

    /**
     * Takes the same listener type as the add method, so a component can pass back the instance it
     * registered.
     */
    fun removeActiveSpeakerListener(listener: ActiveSpeakerCalculator.ActiveSpeakerListener)

    /**
     * Accepts a null participant id, and the result is nullable too.
     */
    fun getNetworkStrategy(participantId: String?): WeakNetworkStrategy.Strategy?

    fun getPagePresenter(key: String?): PagePresenter?

    fun refreshGrid()

    fun switchCamera()

    /**
     * GridStatistics passes a fixed event name and a filled params object, though the type also
     * allows null params.
     */
    fun sendEvent(event: String, param: JSONObject?)

    val byteRtc: ByteRtc?
    val meetingService: MeetingService?
    fun onParticipantClick(participant: Participant?)
    fun isLayoutReady(): Boolean
    val displayMode: DisplayMode
    /**
     * Looks a presenter up by page index, while getPagePresenter takes a string key instead.
     */
    fun getPresenterForPage(pageIndex: Int): PagePresenter?
    val currentPage: Int
    val firstVisiblePage: Int
    fun isFollowMode(): Boolean
    fun isGridVisible(): Boolean
    fun isAudioEnabled(): Boolean
    fun isRecording(): Boolean
    /**
     * This flag, isParticipantPinned and isOverlayShowing return a nullable Boolean, so callers
     * need a default for null.
     */
    fun isSpeakerLocked(): Boolean?
    val myRole: ParticipantRole?
    fun getParticipantInfo(participant: Participant?): ParticipantInfo?
    val streamManager: StreamManagerGlobal?
    fun isScreenSharing(): Boolean
    val screenShareData: InMeetingData.ScreenSharedData?
    fun isUserSharing(user: ByteviewUser?): Boolean
    val followInfo: FollowInfo?
    val whiteboardInfo: WhiteboardInfo?
    val followRoomInfo: FollowInfo?
    val pageCount: Int
    fun isOnTheCall(): Boolean
    fun isFullScreen(): Boolean
    /**
     * The caller supplies the Activity as well as the user the menu is for.
     */
    fun showUserMenu(act: Activity, user: ByteviewUser)
    fun isParticipantHost(participant: Participant?): Boolean
    fun isParticipantVisible(participant: Participant?): Boolean
    fun isParticipantPinned(participant: Participant?): Boolean?
    fun isOverlayShowing(): Boolean?
    fun isPageLoading(): Boolean

    /**
     * Non-null, unlike gridWidgetState below, so callers can read it without a null check.
     */
    val gridContentState: GridContentHost.State

    val userComponentContext: MeetingComponentProvider?

    val gridWidgetState: GridWidgets.State?

    fun isRtcConnected(): Boolean
    /**
     * Nullable here, whereas MeetingSnapshot requires a non-null meeting id.
     */
    val currentMeetingId: String?
    val localParticipant: Participant?
    val localUser: ByteviewUser?

    /** 根据 rtcId 查找参与者 */
    fun findParticipantByRtcId(rtcId: String?): Participant?

    fun fetchMeetingTitle(callback: (String?) -> Unit)
    fun isViewDetached(): Boolean
    fun isInMeeting(): Boolean
}
