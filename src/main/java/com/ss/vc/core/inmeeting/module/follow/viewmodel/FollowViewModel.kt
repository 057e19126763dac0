/*
 * Declares the follow feature's view-model contract, which joins the in-meeting listener callbacks
 * with the FollowBase members and exposes a FollowPresenter. It covers sharing and following
 * state, starting and stopping a follow, loading documents, follow info updates, whiteboard state
 * and release.
 */
package com.ss.vc.core.inmeeting.module.follow.viewmodel

import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.VCNotice
import com.ss.android.vc.entity.follow.FollowInfo
import com.ss.vc.core.inmeeting.module.follow.base.FollowBase
import com.ss.vc.core.inmeeting.module.follow.common.FollowDirection
import presenter.FollowPresenter
import ccm.CcmWhiteBoardState

/**
 * Implementers also receive every MeetingListener callback, because FollowInMeetingListener
 * extends it.
 */
interface FollowViewModel: FollowInMeetingListener, FollowBase {

    val followPresenter: FollowPresenter

    /**
     * 是否正在共享
     */
    fun isSharing(): Boolean

    fun setFollowVisible(visible: Boolean)

    fun canFollow(toastIfNot: Boolean): Boolean

    fun isFollowAvailable(): Boolean

    fun startFollow()

    fun stopFollow()

    fun onFollowEnd()

    fun reset()

    fun openDocument(url: String, title: String)

    fun setFollowMode(mode: Int)

    fun setViewMode(isViewMode: Boolean)

    /**
     * 是否跟随
     */
    fun isFollowing(): Boolean

    fun setFollowDirection(direction: FollowDirection)

    fun updateFollowInfo(newFollowInfo: FollowInfo, isRefresh: Boolean)

    fun setShareId(shareId: String)

    fun loadUrl(url: String)

    fun showNotice(message: String, notice: VCNotice)

    fun checkAndUpdateFollowInfo(onlyCheckSame: Boolean, ccmInfo: FollowInfo)

    /**
     * Matrix and path are untyped and nullable, so an implementation must cast them before use and
     * handle null.
     */
    fun applyWhiteBoardState(ccmWhiteBoardState: CcmWhiteBoardState, matrix: Any?, path: Any?)

    fun onSelfInterpretationRoleUpdate(lastSelf: Participant, currentSelf: Participant)

    /**
     * 设置页码
     */
    fun setPageNumber(number: Int)

    fun hasFollowPermission(): Boolean

    fun release()

}
