/*
 * Shows one invite page as a single TextView whose title comes from the page extra of the intent
 * that started it.
 */
package app.invite.feedmenu

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import com.ss.android.lark.app.R

/** The invite pages: invite team members, invite people from the feed, add a contact. */
class InvitePageActivity : Activity() {
    companion object {
        const val PAGE = "invite_page"
        const val SOURCE = "invite_source"
        const val TEAM = "team"
        const val PEOPLE = "people"
        const val CONTACT = "contact"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            id = R.id.invite_page_title
            // A missing page extra, or any value other than team or people, falls through to the
            // add-contact title. The contact page gets that title this way too.
            setText(when (intent.getStringExtra(PAGE)) {
                TEAM -> R.string.Lark_Invitation_InviteTeamMembers_TitleBar
                PEOPLE -> R.string.Lark_UserGrowth_InvitePeopleEntry
                else -> R.string.invite_title_add_contact
            })
        })
    }
}
