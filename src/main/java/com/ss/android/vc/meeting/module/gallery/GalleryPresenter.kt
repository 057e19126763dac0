/*
 * Defines the contract the gallery view uses to reach meeting data and drive the participant grid.
 * Meeting status and actions come from GalleryStateProvider, while module integration comes from
 * MeetingModuleView. Its members cover stream subscription, position moves and swaps, paging and
 * scrolling, active-speaker listener registration, popups and lifecycle calls. Callers in this
 * package reach it through safe calls.
 */
package com.ss.android.vc.meeting.module.gallery

import android.view.View
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.framework.meeting.rtcstream.StreamManagerGlobal
import com.ss.android.vc.meeting.module.gridcontent.TriggerType
import com.ss.android.vc.meeting.module.mvp.MeetingModuleView
import com.ss.android.vc.meeting.utils.ActiveSpeakerCalculator
import meeting.Meeting
import meetingdata.MeetingSpecificData
import java.util.HashSet

interface GalleryPresenter : GalleryStateProvider, MeetingModuleView {
    /**
     * This getter and several others return nullable values, so callers must handle null
     * separately from false or empty.
     */
    fun getSubscribeState(): Boolean?
    fun isSubscribed(): Boolean
    fun getStreamManager(): StreamManagerGlobal?

    fun setCanSubscribe(canSubscribe: Boolean)
    fun moveToStart(srcPosition: Int)
    fun getStateHolder(): MeetingSpecificData?
    fun onStart()
    fun onResume()
    fun onStop()
    fun swapPosition(srcPosition: Int, targetPosition: Int)
    fun getVideoChat(): VideoChat?
    fun setAvailable(avaliable: Boolean)

    fun setShowing(show: Boolean)
    fun isSwapping(): Boolean?
    fun isEmpty(): Boolean
    fun getParticipantMap(): Map<String, BottomBarControl>?
    fun scrollTo(startPosition: Int)
    fun getCurrentPosition(): Int?
    fun addActiveSpeakerListener(listener: ActiveSpeakerCalculator.ActiveSpeakerListener?)
    fun removeActiveSpeakerListener(listener: ActiveSpeakerCalculator.ActiveSpeakerListener?)
    /**
     * ActiveSpeakerListener reads the meeting data, the meeting key and the user context from this
     * view.
     */
    fun getView(): Meeting?
    fun isScrolling(): Boolean
    fun onPageChanged()
    fun setGridSize(size: Int)
    fun getParticipants(): List<Participant>?
    fun onDestroy()
    fun clearSelection()
    fun showPopup(anchor: View?, isImmersed: Boolean)
    fun moveToEnd(endPosition: Int)
    fun showAnchorView(anchor: View, isImmersed: Boolean)
    /**
     * Takes the full grid input at once: the speaker join id and whether it is valid, the
     * participants, the trigger, newly entered ids and a sort path id.
     */
    fun updateGrid(newAsJoinId: String?, hasValidAS: Boolean, newParticipants: List<Participant>?, triggerType: TriggerType?, newEnterParticipants: HashSet<String>?, gridSortPathID: String?)
}
