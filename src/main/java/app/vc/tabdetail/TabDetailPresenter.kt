/*
 * Acts as the view's delegate between TabDetailModel and TabDetailView. Most getters pass straight
 * through to the model, and the meeting status comes from whether the model reports the meeting as
 * ended. Constructing the presenter starts a fetch at once, so the model should already have its
 * view bound. Join and leave act only when the view is a TabDetailViewImpl, which supplies the
 * context and the activity.
 */
package app.vc.tabdetail

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ss.android.vc.entity.MeetingStatus
import com.ss.android.vc.meeting.module.base.InMeetingActivity

/** The past-meeting page: the model's facts for the view, and its buttons' actions. */
class TabDetailPresenter(private val model: TabDetailModel, private var view: TabDetailView?) : TabDetailView.ViewDelegate {
    init {
        model.fetchDetail()
    }

    override fun setTitle(title: String) {
        view?.showTitle(title)
    }

    override fun getMeetingId(): String = model.meetingId
    override fun getMeetingNo(): String? = model.meetingNo
    override fun getParticipantType() = model.participantType
    override fun getPhoneType() = model.phoneType
    override fun getEnterpriseType() = model.enterpriseType
    override fun getPassword(): String? = model.password
    override fun getTopic(): String? = model.topic
    override fun isHost(): Boolean = model.isHost
    override fun isMeetingEnded(): Boolean = model.isMeetingEnded
    /**
     * Ended maps to ENDED and anything else to ONGOING. With no loaded meeting, TabDetailModelImpl
     * reports ended.
     */
    override fun getMeetingStatus(): MeetingStatus = if (model.isMeetingEnded) MeetingStatus.ENDED else MeetingStatus.ONGOING

    override fun refresh() = model.fetchDetail()

    /**
     * Retry is a full refresh: detail, records, sign-ins and votes are all fetched again.
     */
    override fun onRetry() = refresh()

    override fun openRecordPage(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Joins the meeting on the in-meeting screen while it goes on. */
    override fun onJoinClicked() {
        // Only the concrete view exposes a context. With another view type, or with a detached
        // fragment, the tap is ignored.
        val context = (view as? TabDetailViewImpl)?.context ?: return
        // An ended meeting can't be joined, so the tap does nothing then.
        if (!model.isMeetingEnded) context.startActivity(InMeetingActivity.intent(context, model.meetingId))
    }

    override fun onLeave() {
        (view as? TabDetailViewImpl)?.finish()
    }

    override fun onSignInClicked() {
        view?.showSignIn()
    }

    /**
     * Drops the view, so later join, leave, title and sign-in calls do nothing.
     */
    fun release() {
        view = null
    }
}
