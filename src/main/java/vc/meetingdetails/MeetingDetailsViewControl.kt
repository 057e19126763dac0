/*
 * Shows the meeting details dialog from a bound MeetingDetailsCallbacks. bind wires the buttons to
 * the callbacks, and each show or refreshUi call rereads every text and flag from them, hiding
 * lines whose value is absent. bind must run before show or refreshUi.
 */
package vc.meetingdetails

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.ss.android.lark.app.R

/**
 * The meeting details card, opened from the top bar's title: the meeting's id, password, organizer,
 * calendar event and flags, with invite, share, record and settings buttons. It reads all of it
 * from the presenter's callbacks, and follows the meeting while it shows.
 */
class MeetingDetailsViewControl(private val activity: Activity) : MeetingDetailsView {
    /**
     * refreshUi reads this field, so calling show before bind throws.
     */
    private lateinit var callbacks: MeetingDetailsView.MeetingDetailsCallbacks
    private val root: View = LayoutInflater.from(activity).inflate(R.layout.vc_meeting_details, null)
    private val dialog = Dialog(activity).apply { setContentView(root) }

    fun bind(callbacks: MeetingDetailsView.MeetingDetailsCallbacks) {
        this.callbacks = callbacks
        root.findViewById<View>(R.id.meeting_details_invite).setOnClickListener { callbacks.onInviteClick() }
        root.findViewById<View>(R.id.meeting_details_share).setOnClickListener { callbacks.onShareClick() }
        root.findViewById<View>(R.id.meeting_details_record).setOnClickListener { callbacks.onRecordClick() }
        root.findViewById<View>(R.id.meeting_details_settings).setOnClickListener { callbacks.onSettingsClick() }
        // A tap opens a profile only when the callbacks return an owner; otherwise it does
        // nothing.
        root.findViewById<View>(R.id.meeting_details_owner).setOnClickListener {
            callbacks.getMeetingOwner()?.let { callbacks.openUserProfile(activity, it) }
        }
    }

    val isShowing: Boolean get() = dialog.isShowing

    fun show() {
        refreshUi()
        dialog.show()
    }

    /**
     * Everything is reread on each call, so calling it again after a meeting change updates the
     * open dialog.
     */
    fun refreshUi() {
        val detailsCallbacks = callbacks
        root.findViewById<TextView>(R.id.meeting_details_topic).text = detailsCallbacks.getVideoChat()?.topic
        line(R.id.meeting_details_id, R.string.View_M_MeetingIdColon, detailsCallbacks.getMeetingId())
        line(R.id.meeting_details_password, R.string.View_M_PasswordColon, detailsCallbacks.getMeetingPassword())
        // The organizer line shows the owner's userId.
        line(R.id.meeting_details_owner, R.string.View_M_OrganizerColon, detailsCallbacks.getMeetingOwner()?.userId)
        line(R.id.meeting_details_calendar, R.string.View_M_CalendarColon, detailsCallbacks.getCalendarInfo()?.title)
        flag(R.id.meeting_details_locked, detailsCallbacks.isMeetingLocked())
        flag(R.id.meeting_details_waiting_room, detailsCallbacks.isWaitingRoomEnabled())
        flag(R.id.meeting_details_subtitle, detailsCallbacks.isSubtitleEnabled())
        // The record button's own view serves as this flag, so the button is hidden when recording
        // is not allowed.
        flag(R.id.meeting_details_record, detailsCallbacks.isRecordingAllowed())
    }

    /** The card goes with the top bar, and stays away while the bar is hidden. */
    fun showTopBar() {
    }

    /**
     * Hiding the top bar dismisses the card, and showTopBar does not reopen it.
     */
    fun hideTopBar() {
        dialog.dismiss()
    }

    /**
     * A null or empty value hides the line and clears its text. Any other value fills the
     * placeholder of the format string.
     */
    private fun line(id: Int, format: Int, value: String?) {
        val view = root.findViewById<TextView>(id)
        view.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        view.text = if (value.isNullOrEmpty()) null else activity.getString(format, value)
    }

    private fun flag(id: Int, on: Boolean) {
        root.findViewById<View>(id).visibility = if (on) View.VISIBLE else View.GONE
    }
}
