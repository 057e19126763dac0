/*
 * Sets out the operations a share box model must offer: share code and meeting number checks,
 * casting the screen to a room, docs, tracking and confirmation state. Results and requests go
 * back through ModelDelegate, which is set by setDelegate. Its methods have the same names as
 * ShareBoxPageView methods, so a presenter can route model output to the view one to one. A few
 * nullability rules differ between the two: onRoomInfoLoaded, requestShareCode and the
 * checkShareCode callback allow null here but not on ShareBoxPageView. Any bridge between them
 * must handle those nulls.
 */
package com.ss.android.vc.meeting.module.sharebox

import callbacks.RequestCallback
import com.norriren.framework.mvp.IModel
import com.ss.android.vc.entity.AdminSettings
import com.ss.android.vc.entity.VcDoc
import com.ss.android.vc.entity.request.CreateDocEntityRequest
import com.ss.android.vc.entity.request.ShareScreenToRoomEntityRequest
import com.ss.android.vc.entity.response.ShareScreenToRoomEntity
import com.ss.android.vc.meeting.module.localshare.LocalShareHelper
import docs.CreateDocCallback
import errordialog.ErrorDialogView

interface ShareBoxModel : IModel {

    /**
     * Takes null, so implementations must accept a cleared delegate.
     */
    fun setDelegate(modelDelegate: ModelDelegate?)
    fun setProcessing(inProcessing: Boolean)
    fun onConfirmResult(hasConfirmed: Boolean)
    fun getMeetingNumber(): String
    fun showShareCodeInput()
    fun startShareScreen()
    fun trackShareClick(click: String, roomInfo: ShareScreenToRoomEntity.RoomInfo?, shareMethod: String?)
    /**
     * Unlike trackShareClick, this requires a non-null room.
     */
    fun shareToRoom(roomInfo: ShareScreenToRoomEntity.RoomInfo, shareMethod: String?)
    fun isInMeeting(): Boolean
    fun onScanResult(scanType: String?)
    fun isShareCodeValid(): Boolean
    fun getShareTitle(): String
    fun isSharing(): Boolean
    fun cancelShare()
    fun getShareCode(): String
    fun joinRoomByShareCode(shareCode: String, roomName: String?)
    fun getShareType(): ShareScreenToRoomEntityRequest.ShareType
    /**
     * hasConfirmed defaults to false for callers that hold this interface type. ShareBoxPageView
     * has no such default.
     */
    fun beginShareInRoomMeeting(roomAlreadyInMeeting: Boolean, isInSameMeeting: Boolean, hasConfirmed: Boolean = false)
    fun getShareScreenConfirm(): AdminSettings.ShareScreenConfirm
    fun onDocSelected(pos: Int, doc: VcDoc)
    fun createDoc(type: CreateDocEntityRequest.CreateDocType, callback: CreateDocCallback)
    /**
     * Defaults to false here, but ShareBoxPageDelegate's version has no default.
     */
    fun changeShareContentOrCheckShareCode(isFromUssResult: Boolean = false)

    interface ModelDelegate {
        fun onShareDismissed()
        // Room info may be null here, while ShareBoxPageView.onRoomInfoLoaded requires a non-null
        // value.
        fun onRoomInfoLoaded(roomInfo: ShareScreenToRoomEntity.RoomInfo?)
        fun onRoomJoined()
        fun onShareStarted()
        fun onMeetingStateChanged()
        fun showErrorAction(errorCode: Int, actionListener: ErrorDialogView.ActionListener?)
        fun finish()
        // The callback is nullable here but required on ShareBoxPageView.checkShareCode.
        fun checkShareCode(joinPath: ShareScreenToRoomEntityRequest.JoinPath, shareCodeOrMeetingNumber: String?, checkCallback: RequestCallback<Boolean>?)
        fun shareWithConfirmSetting(shareCode: String, meetingId: String, confirmSetting: ShareScreenToRoomEntityRequest.ConfirmSetting, callback: RequestCallback<ShareScreenToRoomEntity>?)
        fun requestShareCode(shareScreenToRoomEntity: ShareScreenToRoomEntity?, shareCodeCallback: RequestCallback<ShareScreenToRoomEntity>?)
        // Takes two separate nullable callbacks, one typed for a share code result and one for a
        // meeting number result. The join path is also nullable.
        fun joinShareCodeMeeting(joinPath: ShareScreenToRoomEntityRequest.JoinPath?, shareCodeOrMeetingNumber: String?, hasConfirmed: Boolean, shareCodeCallback: RequestCallback<ShareScreenToRoomEntity>?, meetingNumberCallback: LocalShareHelper.MeetingNumberCallback?)
    }
}
