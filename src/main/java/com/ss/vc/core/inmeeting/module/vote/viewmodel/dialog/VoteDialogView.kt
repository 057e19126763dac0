/*
 * Runs one Dialog whose vertical content layout is rebuilt for each page: the vote editor, the
 * open vote's options, one vote's results, an option's voters, or the list of all results. Every
 * page goes through page(), which swaps the views and subscribes to the vote server's pushes when
 * it first shows the dialog; dismissing the dialog unsubscribes. Pushed results reach
 * onStatisticChanged on the UI thread and redraw only while that vote's results are on screen.
 * Result pages accumulate in statistics and continue from lastSeqId. open() or openStatistics() is
 * the entry point.
 */
package com.ss.vc.core.inmeeting.module.vote.viewmodel.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import chatter.Chatter
import com.bytedance.lark.sdk.MeetingVoteServer
import com.ss.android.lark.app.R
import com.ss.android.vc.entity.vote.MeetingVoteInfo
import com.ss.android.vc.entity.vote.VoteOptionInfo
import com.ss.android.vc.entity.vote.VoteStatisticInfo
import meeting.Meeting

/**
 * The meeting's vote dialog: the editor that publishes a vote, the open vote to choose from, the
 * results with the voters of each option, and the paged list of all the meeting's results.
 */
class VoteDialogView(private val activity: Activity, private val meeting: Meeting) : MeetingVoteDialog,
    VoteStatisticDetailView, VoteStatisticListView, VoteStatisticPageView, VoteOptionChatterView {
    /**
     * This dialog is reused for every page, and only the children of its content change.
     */
    private val dialog = Dialog(activity)
    private val content = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
    /**
     * Holds the vote id of the results on screen, or null on any other page, so that pushes for
     * other votes are ignored.
     */
    private var shownStatistic: String? = null
    /**
     * Collects the results of every loaded page: loadStatistics starts the list over, and
     * appendStatistics extends it.
     */
    private val statistics = ArrayList<VoteStatisticInfo>()
    /**
     * The seqId of the last result held; the More button asks for the page after it, and "" asks
     * for the first page.
     */
    private var lastSeqId = ""
    private val meetingId get() = meeting.meetingService.getMeetingId()
    /**
     * This is read on each use and requires a local participant.
     */
    private val userId get() = meeting.meetingService.getLocalParticipant()!!.user.userId
    /**
     * One lambda instance is kept so that subscribe and unsubscribe receive the same object; each
     * push is posted to the UI thread before it touches views.
     */
    private val onPush: (VoteStatisticInfo) -> Unit = { activity.runOnUiThread { onStatisticChanged(it) } }

    init {
        dialog.setContentView(content)
        // Unsubscribes on every dismissal, so the next page() on the hidden dialog subscribes
        // again.
        dialog.setOnDismissListener { MeetingVoteServer.unsubscribe(meetingId, onPush) }
    }

    /**
     * Clears shownStatistic before drawing, so a results page must set it after calling here, as
     * showStatistic does. The subscription happens only when the dialog is hidden, which keeps
     * repeated pages from subscribing twice.
     */
    private fun page(title: String, vararg views: View) {
        shownStatistic = null
        content.removeAllViews()
        content.addView(TextView(activity).apply { text = title })
        views.forEach { content.addView(it) }
        if (!dialog.isShowing) {
            MeetingVoteServer.subscribe(meetingId, onPush)
            dialog.show()
        }
    }

    private fun button(text: String, onClick: () -> Unit) = Button(activity).apply {
        this.text = text
        setOnClickListener { onClick() }
    }

    override fun showVoteEditor(voteInfo: MeetingVoteInfo, isModify: Boolean?) {
        val topic = EditText(activity).apply { id = R.id.vote_editor_topic; setText(voteInfo.topic) }
        val options = EditText(activity).apply {
            id = R.id.vote_editor_options
            // Shows one option per line, the same format the publish button splits.
            setText(voteInfo.options.joinToString("\n") { it.content })
        }
        page(activity.getString(R.string.vote_new), topic, options, button(activity.getString(R.string.vote_publish)) {
            // For example, " Yes \n\n No " becomes [Yes, No]. Nothing is published unless the
            // topic is non-blank and at least two choices remain.
            val choices = options.text.lines().map { it.trim() }.filter { it.isNotEmpty() }
            if (topic.text.isNotBlank() && choices.size >= 2) {
                val vote = MeetingVoteServer.publish(meetingId, userId, topic.text.toString(), choices)
                // The published vote is returned and shown at once as the open vote.
                showOngoingVote(vote, vote.voteId)
            }
        })
    }

    override fun showOngoingVote(voteInfo: MeetingVoteInfo, ongoingVoteId: String) {
        page(voteInfo.topic, *voteInfo.options.map { option ->
            button(option.content) {
                // Casts a single-option vote; when the server returns results, they are shown as a
                // success.
                MeetingVoteServer.vote(meetingId, ongoingVoteId, userId, listOf(option.optionId))
                    ?.let { onStatisticResult(it, true) }
            }
        }.toTypedArray())
    }

    /** The results; an option's row opens its voters. */
    override fun showStatistic(voteStatisticInfo: VoteStatisticInfo) {
        page(activity.getString(R.string.vote_result, voteStatisticInfo.topic, voteStatisticInfo.voterCount),
            *voteStatisticInfo.options.map { option ->
                button("${option.content}: ${option.voteCount}") {
                    val voters = MeetingVoteServer.voters(meetingId, voteStatisticInfo.voteId, option.optionId)
                    showChatters(ArrayList(voters.map { Chatter(it, it) }), option)
                }
            }.toTypedArray())
        // Set after page(), which would otherwise clear it, so later pushes for this vote redraw
        // this page.
        shownStatistic = voteStatisticInfo.voteId
    }

    override fun dismissDialog() {
        dialog.dismiss()
    }

    override fun onStatisticResult(voteStatisticInfo: VoteStatisticInfo, isSuccess: Boolean) {
        if (isSuccess) showStatistic(voteStatisticInfo)
    }

    override fun onStatisticChanged(voteStatisticInfo: VoteStatisticInfo) {
        // Ignores pushes while the dialog is hidden or shows another page.
        if (isStatisticVisible(voteStatisticInfo)) showStatistic(voteStatisticInfo)
    }

    override fun isPublished(votePublish: VoteStatisticInfo): Boolean = votePublish.isPublished

    override fun onDetailClicked(voteDetail: VoteStatisticInfo) {
        if (shouldShowDetail(voteDetail, false)) showStatistic(voteDetail)
    }

    /**
     * Only published results open their detail page.
     */
    override fun shouldShowDetail(voteDetail: VoteStatisticInfo, isFromBottomIn: Boolean): Boolean = isPublished(voteDetail)

    override fun showStatisticDetails(statisticList: ArrayList<VoteStatisticInfo>) = showStatisticList(statisticList)

    override fun onVoteReplaced(ongoingVoteId: String, newVoteId: String) {
        // Lets the results on screen follow the vote that replaced theirs, so pushes under the new
        // id still redraw them.
        if (shownStatistic == ongoingVoteId) shownStatistic = newVoteId
    }

    /** All results so far, newest page last, with More while the server may hold further pages. */
    override fun showStatisticList(statisticList: ArrayList<VoteStatisticInfo>) {
        // Each row opens its vote's results, and More always comes last.
        val rows = statisticList.map { stat -> button(stat.topic) { onDetailClicked(stat) } }
        val more = button(activity.getString(R.string.vote_more)) {
            // Fetches PAGE results after lastSeqId and appends them to the list held.
            appendStatistics(ArrayList(MeetingVoteServer.statistics(meetingId, lastSeqId, PAGE)), lastSeqId)
        }
        page(activity.getString(R.string.vote_all), *(rows + more).toTypedArray())
    }

    override fun isStatisticVisible(voteStatisticInfo: VoteStatisticInfo): Boolean =
        dialog.isShowing && shownStatistic == voteStatisticInfo.voteId

    override fun loadStatistics(statisticList: ArrayList<VoteStatisticInfo>, lastSeqId: String) {
        statistics.clear()
        appendStatistics(statisticList, lastSeqId)
    }

    override fun appendStatistics(statisticList: ArrayList<VoteStatisticInfo>, lastSeqId: String) {
        statistics.addAll(statisticList)
        // When the page is empty, the passed id is kept, so the next More repeats the same
        // request.
        this.lastSeqId = statisticList.lastOrNull()?.seqId ?: lastSeqId
        // Redraws the whole accumulated list, not just the new page.
        showStatisticList(statistics)
    }

    override fun showChatters(chatterList: ArrayList<Chatter>, voteOptionInfo: VoteOptionInfo) {
        page(voteOptionInfo.content, *chatterList.map { TextView(activity).apply { text = it.name } }.toTypedArray())
    }

    /** Opens the vote in progress, or the editor when there is none. */
    fun open() {
        val ongoing = MeetingVoteServer.ongoing(meetingId)
        // Without an ongoing vote, the editor opens on a blank vote that has no options and
        // carries the user's id.
        if (ongoing != null) showOngoingVote(ongoing, ongoing.voteId) else showVoteEditor(MeetingVoteInfo("", "", emptyList(), userId), false)
    }

    /** Opens the list of the meeting's results from its first page. */
    fun openStatistics() = loadStatistics(ArrayList(MeetingVoteServer.statistics(meetingId, "", PAGE)), "")

    companion object {
        // The number of results asked for in each statistics request.
        const val PAGE = 10
    }
}
