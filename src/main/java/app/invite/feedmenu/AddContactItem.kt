/*
 * Adds a feed-menu entry for adding contacts or inviting people, with its title and click target
 * chosen from InviteEntryHelper flags. Three flags are read once at construction, while isEnable
 * asks the helper again on every call. getTitle and onClick both branch first on the feed flag:
 * when it is set, clicks open the feed invite flow and record an entry type; otherwise the contact
 * invite flow opens. Both click paths then record the same feed-plus click.
 */
package app.invite.feedmenu

import android.app.Activity
import com.ss.android.lark.app.R
import com.ss.android.lark.invitation.v2.statistic.InvHitPointNew
import menu.FeedMenuItem

class AddContactItem(private val activity: Activity) : FeedMenuItem {

    /**
     * These values are fixed for the item's lifetime, so later helper changes don't reach getTitle
     * or onClick.
     */
    private val feedEntryEnabled = InviteEntryHelper.isFeedInviteEnabled()
    private val invitePeopleEntry = InviteEntryHelper.isInvitePeopleEntry()
    private val teamInviteEnabled = InviteEntryHelper.isTeamInviteEnabled()

    override fun isEnable(): Boolean {
        return InviteEntryHelper.isEntryEnabled()
    }

    override fun getTitle(): String {
        val strId = if (feedEntryEnabled) {
            // The helper's title is used only when both checks pass; otherwise a set
            // invitePeopleEntry picks the resource string.
            if (InviteEntryHelper.isInviteEntryReady() && InviteEntryHelper.isInviteTitleEnabled()) {
                InviteEntryHelper.getInviteTitle()
            } else if (invitePeopleEntry) {
                activity.getString(R.string.Lark_UserGrowth_InvitePeopleEntry)
            } else {
                InviteEntryHelper.getInviteTitle()
            }
        } else {
            InviteEntryHelper.getInviteTitle()
        }
        return strId
    }

    override fun getItemKey(): String {
        return "add_contact"
    }

    override fun onClick() {
        if (feedEntryEnabled) {
            InviteEntryHelper.openInviteFromFeed(activity, "feed_menu")
            // Entry type: 2 = team invite, 1 = invite people entry, 0 = default
            if (teamInviteEnabled) {
                // Team invite takes precedence, so with both flags set the recorded type is 2.
                InvHitPointNew.trackInviteEntryType(2)
            } else if (invitePeopleEntry) {
                InvHitPointNew.trackInviteEntryType(1)
            } else {
                InvHitPointNew.trackInviteEntryType(0)
            }
            InvHitPointNew.trackFeedPlusClick(InvHitPointNew.FeedPlusClickParam.IM_CONTACT_ADD_EXTERNAL_VIEW)
        } else {
            // This path records no entry type, only the feed-plus click.
            InviteEntryHelper.openContactInvite(activity, "feed_menu", false)
            InvHitPointNew.trackFeedPlusClick(InvHitPointNew.FeedPlusClickParam.IM_CONTACT_ADD_EXTERNAL_VIEW)
        }
    }

    override fun getIconRes(): Int {
        return R.drawable.ud_icon_team_add_outlined
    }
}
