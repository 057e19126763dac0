package com.ss.android.vc.meeting.module.receivescreen

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.lark.dajybz611.R
import com.ss.android.vc.framework.ui.immersed.TabStateListener
import com.ss.android.vc.meeting.module.gridcontent.GridContentDelegate
import com.ss.android.vc.meeting.module.multi.presenter.MultiGridPresenter
import com.ss.android.vc.meeting.module.topbar.TopBarViewControl
import com.ss.android.vc.module.inmeeting.embedgrid.widget.EmbedGridViewPager
import io.reactivex.subjects.BehaviorSubject
import meeting.Meeting
import meeting.viewcontrol.ViewControl
import meetingdata.MeetingSpecificData
import sketchcontrol.SketchController

/**
 * The shared screen in the content area: who shares, over the view the share stream renders into,
 * with room for the sketch. On a phone in landscape the grid is embedded as its second page.
 */
class ReceiveScreenViewImpl(
    container: ViewGroup,
    meetingViewHost: ViewControl,
    private val screenPresenter: ReceiveScreenPresenterImpl
) : AbstractReceiveScreenView<ReceiveScreenView.ReceiveScreenPresenter>(container, meetingViewHost), ReceiveScreenView, SketchController {

    init {
        presenter = screenPresenter
        screenPresenter.view = this
    }

    override fun getTag(): String = "ReceiveScreenView"
    override fun getMeetingId(): String = screenPresenter.getMeetingSession().getMeetingKey()
    override fun getLayoutRes(): Int = R.layout.vc_receive_screen
    override fun getMeetingModel(): Meeting = screenPresenter.getMeetingSession()
    override fun getGridContentPresenter(): GridContentDelegate = screenPresenter.getGridContentDelegate()!!
    override fun getSketchSubject(): BehaviorSubject<MultiGridPresenter.PageState>? = screenPresenter.getRtcSubject()
    override fun getPagerPosition(): Int = screenPresenter.getScreenShareIndex()
    override fun registerListener(listener: MeetingSpecificData.MeetingStatusCallback) = screenPresenter.registerMeetingListener(listener)
    override fun unregisterListener(listener: MeetingSpecificData.MeetingStatusCallback) = screenPresenter.unregisterMeetingListener(listener)
    override fun isPagerEnabled(): Boolean = true
    override fun showGridContent() = screenPresenter.closeScreenShare()
    override fun isLandscapeEmbedAllowed(): Boolean = true
    override fun getDefaultTitle(): String = sharerText()

    /** The grid is embedded only beside a screen being shared. */
    override fun shouldEmbed(isLandscape: Boolean): Boolean = isLandscape && screenPresenter.isScreenShareActive()

    /** Off the screen's page its stream is unsubscribed. */
    override fun onMuteStateChanged(newIsMuted: Boolean) {
        screenPresenter.updateScreenStreamSubscribe(newIsMuted, renderView())
    }

    private var pager: EmbedGridViewPager? = null

    override fun createContentView(): View? = super.createContentView()?.also {
        pager = it as EmbedGridViewPager
        refreshView()
    }

    /** Shows who shares, subscribes their stream while the screen's page shows, and embeds as the orientation asks. */
    fun refreshView() {
        getInnerContentView()?.findViewById<TextView>(R.id.receive_screen_sharer)?.text = sharerText()
        onMuteStateChanged(getPageIndex() != 0)
        updateEmbedByOrientation()
    }

    fun attachSketchView(view: View) {
        getInnerContentView()?.findViewById<ViewGroup>(R.id.receive_screen_sketch)?.addView(view)
    }

    private fun renderView(): View? = getInnerContentView()?.findViewById(R.id.receive_screen_render)

    private fun sharerText(): String = screenPresenter.getScreenSharer()?.let {
        container.context.getString(R.string.receive_screen_sharing, it.user.userId)
    } ?: ""

    /** The content page's height is told to the tabs' listener. */
    override fun setContentHeight(height: TabStateListener) {
        height.onContentHeightChanged(getInnerContentView()?.height ?: 0)
    }

    override fun getSketchController(): SketchController = this

    override fun isSketchOn(): Boolean = screenPresenter.isSketchOn()

    /** Shows or hides the meeting's top bar; going back to the shared screen turns to its page. */
    override fun updateToolBarVisibilityOnly(visible: Boolean, backToShareScreen: Boolean) {
        getMeetingViewHost()?.rootViewControl?.findViewControl(TopBarViewControl::class.java)?.setTopBarVisible(visible)
        if (backToShareScreen) pager?.currentItem = 0
    }

    /** The shared screen shows in every audio mode. */
    override fun setAudioMode(mode: Int) {}

    override fun setScreenShareVisible(visible: Boolean) {
        getInnerContentView()?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}
