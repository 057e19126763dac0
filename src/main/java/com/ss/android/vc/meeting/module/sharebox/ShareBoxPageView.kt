/*
 * Defines the view side of the share box MVP pair. The presenter calls ShareBoxPageView, and the
 * view calls back through ShareBoxPageDelegate, which is tied to it by IView's type parameter. The
 * delegate's methods share names and parameters with ShareBoxModel, and many view methods match
 * ShareBoxModel.ModelDelegate, so calls can pass from view to model and back through the
 * presenter. The view also extends ErrorDialogView. LocalShareContentDialog hands an instance of
 * this type to MvpPresenterBase.
 */
package com.ss.android.vc.meeting.module.sharebox

import callbacks.RequestCallback
import com.norriren.framework.mvp.IView
import com.ss.android.vc.entity.AdminSettings
import com.ss.android.vc.entity.VcDoc
import com.ss.android.vc.entity.request.CreateDocEntityRequest
import com.ss.android.vc.entity.request.ShareScreenToRoomEntityRequest
import com.ss.android.vc.entity.response.ShareScreenToRoomEntity
import com.ss.android.vc.meeting.module.localshare.LocalShareHelper
import docs.CreateDocCallback
import errordialog.ErrorDialogView

/**
 * Error dialog handling comes through ErrorDialogView, in addition to the members listed here.
 */
interface ShareBoxPageView : IView<ShareBoxPageView.ShareBoxPageDelegate>, ErrorDialogView {

    fun onMeetingStateChanged()
    fun finish()
    fun startShareScreen()
    fun isInMeeting(): Boolean
    fun onScanResult(scanType: String?)
    fun refresh()
    fun isShareCodeValid(): Boolean
    fun getRoomNameText(): String
    fun onShareDismissed()
    fun cancelShare()
    fun isSharing(): Boolean
    /**
     * The meeting number lookup has no return value; its result arrives only through the required
     * callback.
     */
    fun requestMeetingNumberInfo(meetingNumber: String, callback: LocalShareHelper.MeetingNumberCallback)
    fun joinRoomByShareCode(shareCode: String, roomName: String?)
    fun getShareScreenConfirm(): AdminSettings.ShareScreenConfirm
    /**
     * The flag has no default here, so every caller must pass it.
     */
    fun changeShareContentOrCheckShareCode(isFromUssResult: Boolean)
    fun onPause()
    fun createDoc(type: CreateDocEntityRequest.CreateDocType, callback: CreateDocCallback)
    fun onDocSelected(pos: Int, doc: VcDoc)
    /**
     * A non-null room is required, so a null from ModelDelegate.onRoomInfoLoaded has to be handled
     * before it reaches here.
     */
    fun onRoomInfoLoaded(roomInfo: ShareScreenToRoomEntity.RoomInfo)
    fun showErrorAction(errorCode: Int, actionListener: ErrorDialogView.ActionListener?)
    /**
     * Both the entity and the callback are non-null here, while ModelDelegate allows null for
     * both.
     */
    fun requestShareCode(shareScreenToRoomEntity: ShareScreenToRoomEntity, shareCodeCallback: RequestCallback<ShareScreenToRoomEntity>)
    /**
     * Returns nothing. The outcome is delivered to the required callback.
     */
    fun shareWithConfirmSettingAsync(shareCode: String, meetingId: String, confirmSetting: ShareScreenToRoomEntityRequest.ConfirmSetting, callback: RequestCallback<ShareScreenToRoomEntity>)
    /**
     * Takes a nullable function of a Boolean and a String, so an implementation must accept null.
     */
    fun setResultCallback(callback: ((Boolean, String) -> Unit)?)
    /**
     * Both flags default to false when called through this interface.
     */
    fun startUssReceive(onlyBluetooth: Boolean = false, bluetoothAndUss: Boolean = false)
    /**
     * hasConfirmed has no default here, unlike ShareBoxModel.beginShareInRoomMeeting.
     */
    fun beginShareInRoomMeeting(roomAlreadyInMeeting: Boolean, isInSameMeeting: Boolean, hasConfirmed: Boolean)
    /**
     * Same signature as ModelDelegate.joinShareCodeMeeting, with both callbacks and the join path
     * nullable.
     */
    fun joinShareCodeMeeting(joinPath: ShareScreenToRoomEntityRequest.JoinPath?, shareCodeOrMeetingNumber: String?, hasConfirmed: Boolean, shareCodeCallback: RequestCallback<ShareScreenToRoomEntity>?, meetingNumberCallback: LocalShareHelper.MeetingNumberCallback?)
    /**
     * checkCallback must not be null here, though ModelDelegate's version accepts null.
     */
    fun checkShareCode(joinPath: ShareScreenToRoomEntityRequest.JoinPath, shareCodeOrMeetingNumber: String?, checkCallback: RequestCallback<Boolean>)

    /**
     * Each member matches a ShareBoxModel method by name and parameters, so a presenter
     * implementing this can forward calls to its model.
     */
    interface ShareBoxPageDelegate : IView.IViewDelegate {
        fun onConfirmResult(hasConfirmed: Boolean)
        fun getMeetingNumber(): String
        fun getShareCode(): String
        fun isInMeeting(): Boolean
        fun onScanResult(scanType: String?)
        fun isShareCodeValid(): Boolean
        fun getShareTitle(): String
        fun startShareScreen()
        fun cancelShare()
        fun isSharing(): Boolean
        fun joinRoomByShareCode(shareCode: String, roomName: String?)
        fun getShareScreenConfirm(): AdminSettings.ShareScreenConfirm
        // No default for isFromUssResult here, though ShareBoxModel gives it false.
        fun changeShareContentOrCheckShareCode(isFromUssResult: Boolean)
        fun setProcessing(inProcessing: Boolean)
        fun showShareCodeInput()
        fun createDoc(type: CreateDocEntityRequest.CreateDocType, callback: CreateDocCallback)
        fun onDocSelected(pos: Int, doc: VcDoc)
        fun trackShareClick(click: String, roomInfo: ShareScreenToRoomEntity.RoomInfo?, shareMethod: String?)
        fun shareToRoom(roomInfo: ShareScreenToRoomEntity.RoomInfo, shareMethod: String?)
        fun getShareType(): ShareScreenToRoomEntityRequest.ShareType
        fun beginShareInRoomMeeting(roomAlreadyInMeeting: Boolean, isInSameMeeting: Boolean, hasConfirmed: Boolean)
    }

}
