package com.ss.vc.core.inmeeting.module.follow.viewmodel

import ccm.CcmWhiteBoardState
import com.ss.android.lark.app.R
import com.ss.android.vc.common.utils.ToastUtils
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.VCNotice
import com.ss.android.vc.entity.VideoChatInMeetingInfo
import com.ss.android.vc.entity.follow.FollowInfo
import com.ss.vc.core.inmeeting.module.follow.common.FollowDirection
import com.ss.vc.core.inmeeting.module.follow.viewmodel.externalperms.ExternalPermsViewModel
import feature.MeetingFeatureHandler
import meeting.Meeting
import presenter.FollowPresenter

/**
 * Follows the document shared in the meeting, as the meeting service tells it: the shared
 * document is kept here and in the meeting's feature handler (where the chat, the bar and the
 * interpretation read it), a follower follows the sharer while the document may be opened, and
 * the external-permission view model is bound to each share.
 */
class FollowViewModelImpl(
    private val meeting: Meeting,
    private val externalPerms: ExternalPermsViewModel
) : FollowViewModel {

    /** The document's presenter: the interface has no members in this build. */
    override val followPresenter: FollowPresenter = object : FollowPresenter {}

    var followInfo: FollowInfo? = null
        private set
    var shareId: String? = null
        private set
    var currentUrl: String? = null
        private set
    var isFollowVisible = false
        private set
    var followMode = 0
        private set
    var isViewMode = false
        private set
    var followDirection: FollowDirection? = null
        private set
    var pageNumber = 0
        private set
    var whiteBoardState: CcmWhiteBoardState? = null
        private set
    private var following = false

    private val feature: MeetingFeatureHandler?
        get() = meeting.getFeatureManager().getFeature(MeetingFeatureHandler.key())

    override fun onInMeetingInfoUpdate(meetingInfo: VideoChatInMeetingInfo) {
        val info = meetingInfo.followInfo
        if (info == null) {
            if (followInfo != null) onFollowEnd()
        } else {
            checkAndUpdateFollowInfo(false, info)
        }
    }

    override fun onParticipantsNameChanged() {}

    override fun isSharing(): Boolean = followInfo?.sharerId == meeting.userComponent.userId

    override fun setFollowVisible(visible: Boolean) {
        isFollowVisible = visible
    }

    override fun canFollow(toastIfNot: Boolean): Boolean {
        val can = followInfo != null && !isSharing() && hasFollowPermission()
        if (!can && toastIfNot) ToastUtils.showToast(R.string.vc_follow_cannot_follow)
        return can
    }

    override fun isFollowAvailable(): Boolean = followInfo != null

    override fun startFollow() {
        if (canFollow(true)) following = true
    }

    override fun stopFollow() {
        following = false
    }

    override fun onFollowEnd() {
        reset()
        feature?.followInfo = null
        externalPerms.destroy()
    }

    override fun reset() {
        followInfo = null
        shareId = null
        currentUrl = null
        following = false
        pageNumber = 0
        whiteBoardState = null
    }

    /** The user shares a document in the meeting; it comes back with the server's push. */
    override fun openDocument(url: String, title: String) {
        MeetingServer.startFollow(meeting.getMeetingId(), meeting.userComponent.userId, url, title)
    }

    override fun setFollowMode(mode: Int) {
        followMode = mode
    }

    override fun setViewMode(isViewMode: Boolean) {
        this.isViewMode = isViewMode
    }

    override fun isFollowing(): Boolean = following

    override fun setFollowDirection(direction: FollowDirection) {
        followDirection = direction
    }

    /** A new share is loaded and followed when it may be; a refresh of the same share keeps the user's choice. */
    override fun updateFollowInfo(newFollowInfo: FollowInfo, isRefresh: Boolean) {
        followInfo = newFollowInfo
        feature?.followInfo = newFollowInfo
        setShareId(newFollowInfo.shareId)
        if (!isRefresh) {
            loadUrl(newFollowInfo.url)
            following = canFollow(false)
        } else if (following && !hasFollowPermission()) {
            following = false
        }
    }

    override fun setShareId(shareId: String) {
        this.shareId = shareId
        externalPerms.bindShareId(shareId)
    }

    override fun loadUrl(url: String) {
        currentUrl = url
    }

    override fun showNotice(message: String, notice: VCNotice) {
        ToastUtils.showToast(message)
    }

    /** The same share refreshes what is kept; another one replaces it unless only the same is to be checked. */
    override fun checkAndUpdateFollowInfo(onlyCheckSame: Boolean, ccmInfo: FollowInfo) {
        val same = ccmInfo.shareId == shareId
        if (same && ccmInfo == followInfo) return
        if (same || !onlyCheckSame) updateFollowInfo(ccmInfo, same)
    }

    override fun applyWhiteBoardState(ccmWhiteBoardState: CcmWhiteBoardState, matrix: Any?, path: Any?) {
        whiteBoardState = ccmWhiteBoardState
    }

    // The follow state does not depend on the interpretation role in this build.
    override fun onSelfInterpretationRoleUpdate(lastSelf: Participant, currentSelf: Participant) {}

    override fun setPageNumber(number: Int) {
        pageNumber = number
    }

    /** The sharer always may open the document; in a meeting with external users, the others need its external permission. */
    override fun hasFollowPermission(): Boolean {
        val info = followInfo ?: return false
        return isSharing() || info.hasExternalPermission || !meeting.meetingService.isExternal()
    }

    override fun release() {
        meeting.meetingService.removeMeetingListener(this)
        externalPerms.destroy()
    }
}
