/*
 * Declares a FollowBase contract that toggles the display of self, binds to a share id and can be
 * destroyed.
 */
package com.ss.vc.core.inmeeting.module.follow.viewmodel.externalperms

import com.ss.vc.core.inmeeting.module.follow.base.FollowBase

interface ExternalPermsViewModel: FollowBase {

    fun toggleShowSelf()

    fun bindShareId(shareId: String)

    fun destroy()

}
