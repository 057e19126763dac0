package com.ss.android.vc.meeting.module.multi

import android.content.Context
import android.content.res.Configuration
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.meeting.module.multi.presenter.MeetingGridModel
import meeting.grid.GridStatistics
import meeting.grid.MeetingGridDependency
import meeting.grid.MeetingSnapshot

/**
 * The participant grid: one tile for each participant of the page it shows, with the dependency
 * over the meeting that the grid reads its data from.
 */
class InMeetingGridView(context: Context, val gridDependency: MeetingGridDependency?) : LinearLayout(context) {
    val mRootView: ViewGroup get() = this

    /** The participants on the page shown, in tile order. */
    var gridData: List<Participant> = emptyList()
        private set

    private val statistics = GridStatistics(this)

    init {
        orientation = VERTICAL
    }

    fun isLandscape(): Boolean = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** Shows one tile for each participant, named by [nameOf]. */
    fun showPage(participants: List<Participant>, nameOf: (Participant) -> String) {
        gridData = participants
        removeAllViews()
        participants.forEach { p ->
            addView(TextView(context).apply {
                text = nameOf(p)
                tag = p
                setOnClickListener { onTileClick(p) }
            })
        }
    }

    /** A tile click is reported and, when the participant's state is valid, acted on. */
    private fun onTileClick(participant: Participant) {
        statistics.reportClickUserInfo()
        val service = gridDependency?.meetingService ?: return
        val snapshot = MeetingSnapshot.create(service, MeetingGridModel(participant))
        if (snapshot.isParticipantStateValid()) {
            gridDependency.onParticipantClick(snapshot.participant)
        }
    }

    fun getTile(index: Int): TextView? = getChildAt(index) as TextView?
}
