/*
 * Gives the feed's plus menu an AddContactItem followed by an InviteMembersItem for the given
 * activity, built anew on each call.
 */
package com.ss.android.lark.invitation.v2.menu

import android.app.Activity
import app.invite.feedmenu.AddContactItem
import app.invite.feedmenu.InviteMembersItem
import com.ss.android.lark.feed.export.IFeedPlusMenuProvider

class InvitePlusMenuProvider : IFeedPlusMenuProvider {
    override fun createMenuItems(activity: Activity) = listOf(AddContactItem(activity), InviteMembersItem(activity))
}
