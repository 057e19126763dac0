/*
 * Reads the invite feature gates from the feature-gating service and starts InvitePageActivity on
 * the page to show. Each check asks the service again on every call, and nothing is cached here.
 * getInviteTitle combines two of the gates to choose a string. The three open calls differ only in
 * the page and source extras they put on the intent.
 */
package app.invite.feedmenu

import android.app.Activity
import android.content.Intent
import com.ss.android.lark.app.R
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.utils.LarkContext

/** The invite entries' feature gates, and the invite pages they open. */
object InviteEntryHelper {
    const val TEAM_INVITE = "invite.team"
    const val FEED_INVITE = "invite.feed"
    const val INVITE_PEOPLE_ENTRY = "invite.people_entry"
    const val INVITE_ENTRY = "invite.entry"
    const val INVITE_TITLE = "invite.title"

    private fun gate(key: String) = FeatureGatingModule.getFeatureGatingService().isEnable(key)

    fun isTeamInviteEnabled() = gate(TEAM_INVITE)
    fun isFeedInviteEnabled() = gate(FEED_INVITE)
    fun isInvitePeopleEntry() = gate(INVITE_PEOPLE_ENTRY)
    fun isEntryEnabled() = gate(INVITE_ENTRY)
    fun isInviteTitleEnabled() = gate(INVITE_TITLE)

    /** The invite title is ready once the team or feed invite is on. */
    fun isInviteEntryReady() = isTeamInviteEnabled() || isFeedInviteEnabled()

    /**
     * The invite title is used only when the title gate is on and the team or feed gate is on. For
     * example, the title gate on with both team and feed off still gives the add-contact title.
     */
    fun getInviteTitle(): String = LarkContext.getApplication().getString(
            if (isInviteTitleEnabled() && isInviteEntryReady()) R.string.invite_title_invite else R.string.invite_title_add_contact)

    fun openTeamInvite(activity: Activity) = open(activity, InvitePageActivity.TEAM, "")

    fun openInviteFromFeed(activity: Activity, source: String) = open(activity, InvitePageActivity.PEOPLE, source)

    fun openContactInvite(activity: Activity, source: String, fromContact: Boolean) =
            open(activity, InvitePageActivity.CONTACT, source)

    /**
     * InvitePageActivity chooses its title from the page extra. The source extra is passed as it
     * is, and it is empty for the team invite.
     */
    private fun open(activity: Activity, page: String, source: String) = activity.startActivity(
            Intent(activity, InvitePageActivity::class.java)
                    .putExtra(InvitePageActivity.PAGE, page)
                    .putExtra(InvitePageActivity.SOURCE, source))
}
