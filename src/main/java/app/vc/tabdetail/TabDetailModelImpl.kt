/*
 * Answers the past-meeting page from a RustClient, keyed by the entry parameter's meeting id.
 * fetchDetailInfo loads the meeting and caches it as a TabDetailResult. The number, topic, host
 * and ended getters read that cache, so they give null or defaults until a load succeeds.
 * fetchDetail drives one refresh of the bound view: the loading indicator, the detail, then
 * records, sign-ins and votes, each through its own callback. bindView must come before
 * fetchDetail, and destroy drops the view so later fetchDetail calls do nothing.
 */
package app.vc.tabdetail

import com.bytedance.lark.rustclient.api.RustClient
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.vc.entity.ParticipantType
import com.ss.android.vc.entity.tab.RecordListEvent
import com.ss.android.vc.entity.tab.TabDetailResult
import com.ss.android.vc.entity.tab.VCTabListItem
import com.ss.android.vc.entity.tab.VCTabRecordInfo
import com.ss.android.vc.entity.tab.VCTabSignInInfo
import com.ss.android.vc.entity.tab.VCVoteStaticsInfo
import com.ss.android.vc.entity.tab.VcTabDetailInfo
import com.ss.android.vc.meeting.module.tab3.detail.VCTabDetailEntryParam
import error.ApiError

/** A past meeting's detail, records, sign-ins and votes, asked of the native client. */
class TabDetailModelImpl(private val entryParam: VCTabDetailEntryParam, private val rustClient: RustClient) : TabDetailModel {
    private var view: TabDetailView? = null
    private var result: TabDetailResult? = null
    /**
     * A getter, so a new 404 error naming the meeting id is built on each use.
     */
    private val notFound get() = ApiError(404, "no meeting ${entryParam.meetingId}")

    override fun create() {}

    override fun destroy() {
        view = null
    }

    override fun bindView(view: TabDetailView) {
        this.view = view
    }

    override fun getMeetingId(): String = entryParam.meetingId
    override fun getMeetingNo(): String? = result?.videoChat?.meetNumber
    override fun getParticipantType(): ParticipantType = ParticipantType.LARK_USER
    override fun getPhoneType(): VCTabListItem.PhoneType = VCTabListItem.PhoneType.NONE
    override fun getEnterpriseType(): VCTabListItem.EnterpriseType = VCTabListItem.EnterpriseType.NONE
    override fun getTopic(): String? = result?.videoChat?.topic
    override fun getPassword(): String? = null
    /**
     * Compares the meeting owner's id with the signed-in user's id. Before any load the left side
     * is null, so the result is true only when no session user id is available either.
     */
    override fun isHost(): Boolean = result?.videoChat?.ownerUserId == SignInStandIn.get().session?.userId
    /**
     * No cached result, or no participant list, counts as ended. An empty participant list also
     * means ended, so only a meeting with someone still in it reads as ongoing.
     */
    override fun isMeetingEnded(): Boolean = result?.videoChat?.participants?.isEmpty() ?: true

    /** Fetches the detail, then the records, sign-ins and votes, and shows each on the view. */
    override fun fetchDetail() {
        // The detail callbacks report to this captured view. With no view bound, nothing is
        // fetched.
        val view = view ?: return
        view.showLoadingView()
        fetchDetailInfo(object : TabDetailModel.DetailCallback<VcTabDetailInfo> {
            override fun onDetailLoaded(result: VcTabDetailInfo, rawResult: TabDetailResult, meetingId: String) {
                view.showTitle(result.topic)
                view.showDetailInfo(result, rawResult, meetingId)
            }

            override fun onFailure(error: ApiError) = view.showLoadError(error)

            override fun onComplete() = view.hideLoading()
        })
        // All client calls here return directly, so these three run after fetchDetailInfo has
        // finished. fetchSignInInfo therefore sees the result just cached, or fails with 404 when
        // the meeting was not found.
        fetchRecordList(callback { view.showRecordList(it as RecordListEvent) })
        fetchSignInInfo(callback { view.showSignInInfo(it as VCTabSignInInfo) })
        fetchVoteStatistics(callback { view.showVoteStatics(it as VCVoteStaticsInfo) })
    }

    /**
     * Adapts a success lambda to ResultCallback. Errors read the view field at call time, so an
     * error arriving after destroy() is dropped.
     */
    private fun callback(onSuccess: (Any) -> Unit) = object : TabDetailModel.ResultCallback<Any> {
        override fun onSuccess(result: Any) = onSuccess(result)
        override fun onError(error: ApiError) {
            view?.showDetailError(error)
        }
    }

    override fun fetchDetailInfo(callback: TabDetailModel.DetailCallback<VcTabDetailInfo>) {
        val videoChat = rustClient.getMeeting(entryParam.meetingId)
        if (videoChat == null) {
            callback.onFailure(notFound)
        } else {
            // Cached before onDetailLoaded so that the getters, and the join decision the view
            // makes in that callback, already see this meeting.
            result = TabDetailResult(videoChat)
            // The participant count takes a second client call, using the size of the attendee
            // list.
            callback.onDetailLoaded(VcTabDetailInfo(videoChat.topic, videoChat.meetNumber, videoChat.ownerUserId,
                rustClient.getAttendees(entryParam.meetingId).size), result, entryParam.meetingId)
        }
        // Runs on both paths, so the loading indicator hides whether or not the meeting was found.
        callback.onComplete()
    }

    override fun fetchSignInInfo(callback: TabDetailModel.ResultCallback<Any>) {
        // Without a cached meeting, attendees are not requested and the callback gets the 404
        // error.
        if (result == null) return callback.onError(notFound)
        callback.onSuccess(VCTabSignInInfo(rustClient.getAttendees(entryParam.meetingId)))
    }

    /**
     * Records and votes are fetched whether or not the meeting was found. Each record URL becomes
     * one VCTabRecordInfo.
     */
    override fun fetchRecordList(callback: TabDetailModel.ResultCallback<Any>) =
        callback.onSuccess(RecordListEvent(rustClient.getRecordUrls(entryParam.meetingId).map { VCTabRecordInfo(it) }))

    override fun fetchVoteStatistics(callback: TabDetailModel.ResultCallback<Any>) =
        callback.onSuccess(VCVoteStaticsInfo(rustClient.getVoteStatistics(entryParam.meetingId)))
}
