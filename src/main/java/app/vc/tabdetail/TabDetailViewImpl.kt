/*
 * Renders the past-meeting page by looking up views in the host fragment's view on every call.
 * requireView throws when that view is gone, so each show method must run while it exists. The
 * delegate set in setViewDelegate receives join taps, record taps and retries. The bound model is
 * read only to decide whether the meeting is ongoing. Detail, records, sign-ins and votes each
 * fill their own view, and load or detail errors replace the info text and hide the Join button.
 */
package app.vc.tabdetail

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ss.android.lark.app.R
import com.ss.android.vc.entity.MeetingStatus
import com.ss.android.vc.entity.ParticipantItem
import com.ss.android.vc.entity.tab.BottomBarViewControl
import com.ss.android.vc.entity.tab.FollowAbbrInfo
import com.ss.android.vc.entity.tab.HistoryInfo
import com.ss.android.vc.entity.tab.IMRecordInfoV2
import com.ss.android.vc.entity.tab.RecordListEvent
import com.ss.android.vc.entity.tab.TabDetailResult
import com.ss.android.vc.entity.tab.VCMeetingJoinInfoEntity
import com.ss.android.vc.entity.tab.VCTabRecordInfo
import com.ss.android.vc.entity.tab.VCTabSignInInfo
import com.ss.android.vc.entity.tab.VCVoteStaticsInfo
import com.ss.android.vc.entity.tab.VcTabDetailInfo
import com.ss.android.vc.meeting.module.tab3.detail.VCTabDetailEntryParam
import error.ApiError

/** The past-meeting page's views, in the host fragment's layout. */
class TabDetailViewImpl(private val host: Fragment, private val entryParam: VCTabDetailEntryParam) : TabDetailView {
    private var delegate: TabDetailView.ViewDelegate? = null
    private var model: TabDetailModel? = null
    /**
     * Null when the fragment is not attached. The presenter skips joining then.
     */
    val context: Context? get() = host.context
    private fun text(id: Int): TextView = host.requireView().findViewById(id)
    private fun show(id: Int, visible: Boolean) {
        host.requireView().findViewById<View>(id).visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun finish() = host.activity?.finish()

    override fun setViewDelegate(viewDelegate: TabDetailView.ViewDelegate) {
        delegate = viewDelegate
        // The listener captures this delegate directly, so it keeps reaching it after destroy()
        // clears the field.
        host.requireView().findViewById<View>(R.id.tab_detail_join).setOnClickListener { viewDelegate.onJoinClicked() }
    }

    override fun create() {}

    override fun destroy() {
        delegate = null
    }

    override fun bindModel(model: TabDetailModel) {
        this.model = model
    }

    override fun showLoadingView() = show(R.id.tab_detail_loading, true)
    override fun hideLoading() = show(R.id.tab_detail_loading, false)
    override fun showLoadError(error: ApiError) {
        text(R.id.tab_detail_info).text = error.message
        // Hides Join on any load error. showDetailError reuses this method, so a failed sign-in
        // fetch, or any other ResultCallback error from the model, also overwrites the info line.
        show(R.id.tab_detail_join, false)
    }
    override fun hideDetail() = show(R.id.tab_detail_info, false)
    override fun showTabIndex(index: Int) {}
    /**
     * The != false check treats a missing model as ended, so only an explicit false gives ONGOING.
     */
    override fun getMeetingStatus(): MeetingStatus =
        if (model?.isMeetingEnded != false) MeetingStatus.ENDED else MeetingStatus.ONGOING
    override fun showTitle(topic: String) {
        text(R.id.tab_detail_title).text = topic
    }

    /** Number, owner and head count; Join shows while the meeting goes on. */
    override fun showDetailInfo(detailInfo: VcTabDetailInfo, detailResult: TabDetailResult, meetingId: String) {
        // The string resource takes three arguments in order: meeting number, owner id and
        // participant count.
        text(R.id.tab_detail_info).text = host.getString(R.string.tab_detail_info, detailInfo.meetingNo,
            detailInfo.ownerUserId, detailInfo.participantCount)
        // Join shows only for an ongoing meeting. The model decides from the participant list it
        // cached just before calling here.
        show(R.id.tab_detail_join, getMeetingStatus() == MeetingStatus.ONGOING)
    }
    override fun showDetailError(error: ApiError) = showLoadError(error)
    override fun showJoinInfo(joinInfo: VCMeetingJoinInfoEntity) = show(R.id.tab_detail_join, true)
    /** One row a record; a tap opens it. */
    override fun showRecordList(event: RecordListEvent) {
        val rows = host.requireView().findViewById<LinearLayout>(R.id.tab_detail_records)
        // Clears old rows first, so a refresh replaces the list instead of appending to it. An
        // empty record list leaves no rows.
        rows.removeAllViews()
        event.records.forEach { record ->
            rows.addView(TextView(rows.context).apply {
                text = record.url
                /**
                 * context here is the TextView's own. The tap goes to the delegate, which is null
                 * after destroy(), and then nothing happens.
                 */
                setOnClickListener { delegate?.openRecordPage(context, record.url) }
            })
        }
    }
    /**
     * A single record is shown by rebuilding the list with only that entry.
     */
    override fun showRecordInfo(info: VCTabRecordInfo) = showRecordList(RecordListEvent(listOf(info)))
    override fun showRecordError(error: ApiError) {
        val rows = host.requireView().findViewById<LinearLayout>(R.id.tab_detail_records)
        rows.removeAllViews()
        // The error message replaces any record rows.
        rows.addView(TextView(rows.context).apply { text = error.message })
    }
    override fun showRecordState(barControl: BottomBarViewControl, fullName: String) {}
    override fun showFollowList(followList: List<FollowAbbrInfo>) {}
    /**
     * Participants are shown in the sign-in view, by user id only.
     */
    override fun showParticipants(participants: List<ParticipantItem>) =
        showSignInInfo(VCTabSignInInfo(participants.map { it.userId }))
    override fun showIMRecord(info: IMRecordInfoV2) {}
    /**
     * Only a retry request reaches the delegate. false is ignored.
     */
    override fun R(isRetry: Boolean) {
        if (isRetry) delegate?.onRetry()
    }
    override fun showHistoryList(historyList: List<HistoryInfo>) {}
    override fun showHistoryItem(info: HistoryInfo) {}
    override fun showSignInInfo(signInInfo: VCTabSignInInfo) {
        // User ids are joined with commas. An empty list leaves the text empty.
        text(R.id.tab_detail_sign_in).text = signInInfo.userIds.joinToString(", ")
    }
    /**
     * Only changes visibility. The text comes from showSignInInfo or showSignError.
     */
    override fun showSignIn() = show(R.id.tab_detail_sign_in, true)
    override fun showSignError(error: ApiError) {
        text(R.id.tab_detail_sign_in).text = error.message
    }
    override fun hideSignIn() = show(R.id.tab_detail_sign_in, false)
    override fun showVoteStatics(voteStaticsInfo: VCVoteStaticsInfo) {
        // One line per vote: the topic, a colon, then each option's content and count, separated
        // by commas. For example, a vote Lunch with Pizza 3 and Soup 1 reads Lunch: Pizza 3, Soup
        // 1.
        text(R.id.tab_detail_votes).text = voteStaticsInfo.statistics.joinToString("\n") { stat ->
            stat.topic + ": " + stat.options.joinToString { "${it.content} ${it.voteCount}" }
        }
    }
    override fun onResume() {}
    override fun onStop() {}
}
