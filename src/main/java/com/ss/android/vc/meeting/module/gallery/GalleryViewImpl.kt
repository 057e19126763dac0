/*
 * Each presenter call stores one piece of render state and then calls render, which rebuilds the
 * tiles from the gallery control's order and current page. The presenter arrives through bind;
 * until then the view mode counts as grid and there is no local user. The top bar's slide
 * animations set isInTransition for their length. The companion's static helpers give outside
 * callers, such as the animator and layout listeners, access to the private views.
 */
package com.ss.android.vc.meeting.module.gallery

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.lark.app.R
import com.ss.android.vc.common.utils.ResourceUtils
import com.ss.android.vc.common.utils.ToastUtils
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.meeting.module.multi.InMeetingGridView
import com.ss.android.vc.meeting.module.multi.customPariticipantOrder.CustomGridOrderControl
import com.ss.android.vc.meeting.module.viewmode.ViewModeControl
import com.ss.android.vc.meeting.utils.ParticipantUtil

/**
 * The gallery: a top bar (header and the speaker's name), the participant grid showing the page
 * of the gallery control, and a bottom bar with the page. What it shows follows the render state:
 * hidden self, roll-call user, focus, grid mode, open or closed, and the meeting's end.
 */
class GalleryViewImpl(context: Context, private val gridView: InMeetingGridView, private val control: GalleryControl) :
    GalleryView, GalleryViewControl {
    /**
     * Null before bind and after unbind, so every use goes through a safe call.
     */
    private var presenter: GalleryPresenter? = null
    private val topContainer = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val headerLayout = TextView(context).apply { setText(R.string.gallery_title) }
    private val nameView = TextView(context)
    private val bottomContainer = TextView(context)
    val rootView = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    /**
     * One instance, so unbind removes exactly the listener that bind added.
     */
    private val speakerListener = ActiveSpeakerListener(this)

    /**
     * Set only by animateTopBar: true from the start of a top-bar animation until it ends.
     */
    var isInTransition = false
        private set
    val isLandscape: Boolean get() = gridView.isLandscape()
    var lastSpeakerTime = 0L

    private var hideMe = false
    private var rollCallUser: ByteviewUser? = null
    private var focusKey: String? = null
    private var galleryOpen = true
    /**
     * Read only by isActiveSpeaker; it is separate from the flag that refreshGrid passes to the
     * control.
     */
    private var hasValidAS = false
    /**
     * resetViews does not clear this, so after onMeetingEnd every render shows an empty grid.
     */
    private var ended = false
    private var alpha = 1f
    private var speaker: String? = null

    init {
        topContainer.addView(headerLayout)
        topContainer.addView(nameView)
        // The container gets margin-capable layout params, which animateTopBar's cast to
        // MarginLayoutParams relies on.
        rootView.addView(topContainer, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        rootView.addView(gridView)
        rootView.addView(bottomContainer)
        rootView.addOnLayoutChangeListener(GalleryLayoutChangeListener(this))
        rootView.setOnClickListener(GalleryClickListener)
    }

    /**
     * bind does not remove the listener from an earlier presenter, so call unbind before binding
     * another one.
     */
    fun bind(presenter: GalleryPresenter) {
        this.presenter = presenter
        presenter.addActiveSpeakerListener(speakerListener)
    }

    fun unbind() {
        presenter?.removeActiveSpeakerListener(speakerListener)
        presenter = null
    }

    fun getPresenter(): Any? = presenter

    /**
     * A fixed 48 dp converted to pixels, not the measured height of the top container.
     */
    fun getTopBarHeight(): Int = ResourceUtils.dpToPx(48)

    fun getTopContainer(): View? = topContainer

    fun getHeaderLayout(): View? = headerLayout

    fun getBottomContainer(): View? = bottomContainer

    fun getNameView(): TextView? = nameView

    /** Who spoke last; the speaker view shows them. */
    fun onSpeaking(rtcJoinId: String) {
        speaker = rtcJoinId
        // In grid mode the speaker is only stored, and the next render in speaker mode uses it.
        if (!isGridMode()) render()
    }

    fun onNameUpdated() {
        nameView.visibility = View.VISIBLE
    }

    /** Slides the top bar in and fades the bottom in. */
    fun expandTopBar() = animateTopBar { params -> ExpandAnimatorListener(params, this, headerLayout.layoutParams) }

    /** Slides the top bar out and fades the bottom out. */
    fun collapseTopBar() = animateTopBar { params -> CollapseAnimatorListener(params, this, headerLayout.layoutParams) }

    /**
     * The factory receives the top container's params so its update listener can change them on
     * each frame as the animator runs from 0 to 1 over 200 ms.
     */
    private fun animateTopBar(listener: (ViewGroup.MarginLayoutParams) -> ValueAnimator.AnimatorUpdateListener) {
        val params = topContainer.layoutParams as ViewGroup.MarginLayoutParams
        // Set before start, so isInTransition is true for the whole animation.
        isInTransition = true
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200
            addUpdateListener(listener(params))
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    isInTransition = false
                }
            })
            start()
        }
    }

    /** Lowers the participant's hand; a refusal is told to the user. */
    fun lowerHand(participant: Participant) {
        presenter?.requestAction(participant, BooleanResultCallback {
            ToastUtils.showToast(ResourceUtils.getString(R.string.gallery_action_refused))
        })
    }

    private fun render() {
        gridView.visibility = if (galleryOpen) View.VISIBLE else View.GONE
        gridView.alpha = alpha
        if (ended) {
            // This returns early, so the page label keeps its last value.
            gridView.showPage(emptyList()) { "" }
            return
        }
        val local = presenter?.getLocalUser()
        // With a focus key, only the participant with that join id shows, taken from the whole
        // order rather than the page; if no one matches, the grid is empty.
        var shown = focusKey?.let { key -> control.getParticipants().filter { it.rtcJoinId == key } } ?: control.getPage()
        if (hideMe) shown = shown.filter { it.user != local }
        // Speaker mode shows one tile: the focused participant, or else the last speaker. If
        // neither is in the order, it falls back to the first tile that would have shown; for
        // example, if the speaker id is unknown and the page is [a, b, c], only a shows.
        if (presenter?.getViewMode() == ViewModeControl.ViewMode.SPEAKER) {
            shown = control.getParticipants().filter { it.rtcJoinId == (focusKey ?: speaker) && !(hideMe && it.user == local) }.ifEmpty { shown.take(1) }
        }
        gridView.showPage(shown) { it.user.userId }
        // Tiles are indexed by their place in the shown list, so only the roll-call user's tile is
        // marked selected.
        shown.forEachIndexed { i, p -> gridView.getTile(i)?.isSelected = p.user == rollCallUser }
        // The page label counts from one, so page 0 of 3 reads "1/3", even while a focus overrides
        // the page.
        bottomContainer.text = "${control.getCurrentPosition() + 1}/${control.getPageCount()}"
    }

    override fun refreshGrid(sortedParticipants: List<Participant>, hasValidAS: Boolean, asRtcJoinId: String, forceRefresh: Boolean,
                             type: CustomGridOrderControl.CustomOrderFromType) {
        // forceRefresh and type are ignored. render is not called here; the display changes only
        // through the control's onGridChanged listener.
        control.updateGrid(asRtcJoinId, hasValidAS, sortedParticipants, null, null, null)
    }

    override fun updateParticipantName(name: String, participant: Participant?) {
        // The tile is found by its index in the grid's current data, not in the full order.
        val index = gridView.gridData.indexOfFirst { ParticipantUtil.isSameParticipant(it, participant) }
        gridView.getTile(index)?.text = name
    }

    override fun resetViews() {
        hideMe = false
        rollCallUser = null
        focusKey = null
        render()
    }

    override fun setPortraitMode(isPortraitMode: Boolean) = applyOrientation(this, !isPortraitMode)

    override fun setHideMe(isHideMe: Boolean) {
        hideMe = isHideMe
        render()
    }

    /**
     * A new list, so changes made by the caller do not reach the grid's data.
     */
    override fun getParticipants(): MutableList<Participant> = gridView.gridData.toMutableList()

    /** Focuses one participant's video, named in the top bar; null ends the focus. */
    override fun onFocusKeyChanged(key: String?) {
        focusKey = key
        render()
        // The name is fetched only while a focus is set and a tile shows; render has just placed
        // the focused participant first.
        val focused = gridView.gridData.firstOrNull()?.takeIf { key != null } ?: return
        ParticipantUtil.fetchName(null, key, focused, null, presenter?.getUserInfo(focused), ParticipantNameCallback(focused, this))
    }

    /**
     * Keyed by rtcJoinId; the item's position is its index in the full order, not on the page.
     */
    override fun getViewHolderByKey(participantKey: String): BottomBarControl? = control.getParticipantMap()[participantKey]

    override fun refreshViews() = render()

    override fun restoreLayout() {
        // Clears any offset left by a top-bar slide before redrawing.
        topContainer.translationY = 0f
        render()
    }

    /**
     * Without a presenter, the view counts as in grid mode.
     */
    override fun isGridMode(): Boolean = (presenter?.getViewMode() ?: ViewModeControl.ViewMode.GRID) == ViewModeControl.ViewMode.GRID

    override fun getPositionOf(participant: Participant?): Int =
        control.getParticipants().indexOfFirst { ParticipantUtil.isSameParticipant(it, participant) }

    override fun setRollCallUser(newRollCallUser: ByteviewUser?) {
        rollCallUser = newRollCallUser
        render()
    }

    /**
     * isShown also requires every ancestor view to be visible.
     */
    override fun isGalleryVisible(): Boolean = galleryOpen && rootView.isShown

    override fun getGridCount(): Int = gridView.childCount

    override fun setGalleryAlpha(alpha: Float) {
        this.alpha = alpha
        render()
    }

    override fun updateLayout(needChangeLayout: Boolean) {
        if (needChangeLayout) applyOrientation(this, isLandscape)
    }

    override fun refresh() = render()

    /**
     * Swiping is allowed only with no focus and more than one page.
     */
    override fun canSwipe(): Boolean = focusKey == null && control.getPageCount() > 1

    override fun setGalleryOpen(isOpen: Boolean) {
        galleryOpen = isOpen
        render()
    }

    override fun setHasValidActiveSpeaker(has: Boolean) {
        // This does not redraw; only isActiveSpeaker reads the flag.
        hasValidAS = has
    }

    override fun isLocalVisible(): Boolean = gridView.gridData.any { it.user == presenter?.getLocalUser() }

    override fun isEmpty(): Boolean = gridView.gridData.isEmpty()

    /**
     * pos must be a valid index into the grid's current data.
     */
    override fun getParticipantAt(pos: Int): Participant = gridView.gridData[pos]

    override fun getPageCount(): Int = control.getPageCount()

    override fun notifyDataChanged() = render()

    /**
     * A new item on each call, with pos relative to the shown grid, unlike getViewHolderByKey,
     * which uses the full order.
     */
    override fun getViewHolderAt(pos: Int): BottomBarControl = GalleryItem(getParticipantAt(pos), pos)

    /**
     * True only when the flag is set and the given id is first in the control's order, where
     * updateGrid puts a valid active speaker.
     */
    override fun isActiveSpeaker(asRtcJoinId: String?): Boolean =
        hasValidAS && control.getParticipants().firstOrNull()?.rtcJoinId == asRtcJoinId

    override fun onStreamSizeChanged(local: Boolean, rtcJoinId: String?, width: Int, height: Int, rfps: Int) {}

    /** The meeting ended: the grid empties and the speaker's name clears. */
    override fun onMeetingEnd() {
        ended = true
        nameView.text = ""
        render()
    }

    companion object {
        private const val TAG = "GalleryView"

        @JvmStatic
        fun getLogTag(): String = TAG

        @JvmStatic
        fun refreshTopLayout(view: GalleryViewImpl, params: ViewGroup.MarginLayoutParams) {
            view.topContainer.layoutParams = params
            view.rootView.requestLayout()
        }

        @JvmStatic
        fun applyOrientation(view: GalleryViewImpl, isLandscape: Boolean) {
            // Landscape lays the grid out in a row, portrait in a column.
            view.gridView.orientation = if (isLandscape) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
        }

        @JvmStatic
        fun updateSpeakerName(view: GalleryViewImpl, name: String) {
            view.nameView.text = name
        }
    }
}
