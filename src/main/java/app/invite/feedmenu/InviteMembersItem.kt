/*
 * Adds a feed-menu entry, shown only while team invites are enabled, whose click opens the team
 * invite screen and then records two analytics signals: a helper hit point and a raw event.
 */
package app.invite.feedmenu

import android.app.Activity
import com.ss.android.lark.app.R
import com.ss.android.lark.invitation.v2.statistic.InvHitPointNew
import com.ss.android.lark.statistics.Statistics
import menu.FeedMenuItem
import org.json.JSONObject

class InviteMembersItem(private val activity: Activity) : FeedMenuItem {

    companion object {}

    override fun isEnable(): Boolean {
        return InviteEntryHelper.isTeamInviteEnabled()
    }

    override fun getTitle(): String {
        return activity.getString(R.string.Lark_Invitation_InviteTeamMembers_TitleBar)
    }

    override fun getItemKey(): String {
        return "add_member"
    }

    override fun onClick() {
        InviteEntryHelper.openTeamInvite(activity)
        InvHitPointNew.trackInviteMemberClick()
        sendInviteClickEvent()
    }

    override fun getIconRes(): Int {
        return R.drawable.ud_icon_team_add_outlined
    }


    /**
     * The payload is fixed, so every click logs the same click and target values.
     */
    private fun sendInviteClickEvent() {
        Statistics.sendEvent("feed_plus_click", JSONObject()
                .put("click", "add_invite_member")
                .put("target", "none"))
    }
}
