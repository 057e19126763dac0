/*
 * Defines the gallery grid view contract and also hears meeting state as a
 * MeetingInfo.MeetingStateListener. Its methods cover grid refresh and layout, participant lookup
 * by position or key, paging, visibility and active-speaker state. The nested GalleryViewListener
 * repeats many of these calls as an MvpLiveView and adds notifications for stream size and meeting
 * end.
 */
package com.ss.android.vc.meeting.module.gallery

import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.meeting.module.multi.customPariticipantOrder.CustomGridOrderControl
import com.ss.android.vc.mvpBase.MvpLiveView
import com.ss.android.vc.mvpBase.MvpView
import meetinginfo.MeetingInfo

interface GalleryView : MvpView, MeetingInfo.MeetingStateListener {

    /**
     * Receives the sorted participants and the active speaker's join id with a flag for whether it
     * is valid. It also gets a flag forcing the refresh and the source of the custom ordering.
     */
    fun refreshGrid(sortedParticipants: List<Participant>, hasValidAS: Boolean, asRtcJoinId: String, forceRefresh: Boolean, type: CustomGridOrderControl.CustomOrderFromType)
    fun updateParticipantName(name: String, participant: Participant?)
    fun resetViews()
    fun setPortraitMode(isPortraitMode: Boolean)
    fun setHideMe(isHideMe: Boolean)
    /**
     * Returns a mutable list, unlike GalleryPresenter.getParticipants, which returns a nullable
     * read-only List.
     */
    fun getParticipants(): MutableList<Participant>
    fun onFocusKeyChanged(key: String?)
    /**
     * Looks a participant up by key, and the result is null when nothing matches.
     */
    fun getViewHolderByKey(participantKey: String): BottomBarControl?
    fun refreshViews()
    fun restoreLayout()
    fun isGridMode(): Boolean
    fun getPositionOf(participant: Participant?): Int
    fun setRollCallUser(newRollCallUser: ByteviewUser?)
    fun isGalleryVisible(): Boolean
    fun getGridCount(): Int

    fun setGalleryAlpha(alpha: Float)
    fun updateLayout(needChangeLayout: Boolean)
    fun refresh()
    fun canSwipe(): Boolean
    fun setGalleryOpen(isOpen: Boolean)
    fun setHasValidActiveSpeaker(has: Boolean)
    fun isLocalVisible(): Boolean

    fun isEmpty(): Boolean
    /**
     * Lookups by position return non-null values, so callers get no null signal for a position
     * outside the grid.
     */
    fun getParticipantAt(pos: Int): Participant
    fun getPageCount(): Int
    fun notifyDataChanged()
    fun getViewHolderAt(pos: Int): BottomBarControl
    fun isActiveSpeaker(asRtcJoinId: String?): Boolean

    interface GalleryViewListener: MvpLiveView {
        fun updateParticipantName(name: String, participant: Participant?)
        fun resetViews()
        fun setHideMe(isHideMe: Boolean)
        /**
         * Reports width, height and rfps for the local stream, or for the remote stream identified
         * by rtcJoinId.
         */
        fun onStreamSizeChanged( local: Boolean, rtcJoinId: String?, width: Int, height: Int, rfps: Int)
        fun onFocusKeyChanged(key: String?)
        fun refreshViews()
        fun restoreLayout()
        fun isGridMode(): Boolean
        fun setRollCallUser(newRollCallUser: ByteviewUser?)
        fun setGalleryAlpha(alpha: Float)

        fun updateLayout(needChangeLayout: Boolean)
        fun refresh()
        fun setGalleryOpen(isOpen: Boolean)
        fun setHasValidActiveSpeaker(has: Boolean)
        /**
         * Only the listener receives this notice, while GalleryView hears meeting state through
         * MeetingStateListener.
         */
        fun onMeetingEnd()
        fun notifyDataChanged()
    }
}
