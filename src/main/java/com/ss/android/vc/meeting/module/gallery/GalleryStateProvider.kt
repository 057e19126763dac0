/*
 * Provides meeting status queries and a few meeting commands, and GalleryPresenter inherits them.
 * Several of these getters return nullable Booleans, so null must be handled apart from false.
 */
package com.ss.android.vc.meeting.module.gallery

import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.UserInfo
import com.ss.android.vc.meeting.module.connection.connectstate.ConnectStateListener
import com.ss.android.vc.meeting.module.viewmode.ViewModeControl
import meeting.grid.MeetingGridDependency
import result.ResultListener

interface GalleryStateProvider {
    fun isMicOn(): Boolean
    fun isCameraOn(): Boolean
    fun isWaiting(): Boolean
    fun getSharingState(): Boolean?
    fun getViewMode(): ViewModeControl.ViewMode
    fun getSharingData(): MeetingGridDependency?
    fun getUserInfo(participant: Participant?): UserInfo?
    fun isLocalMuted(): Boolean?
    fun isLocalHandUp(): Boolean?
    fun isHost(): Boolean
    fun getHostUser(): ByteviewUser?
    fun getLocalUser(): ByteviewUser?
    fun hideControls()
    fun showControls()
    /**
     * The outcome comes back through a ResultListener, and BooleanResultCallback adapts such a
     * listener to run code only on a false result.
     */
    fun requestAction(participant: Participant?, listener: ResultListener?)
    fun isRecording(): Boolean
    fun getMeetingId(): String?
    fun addConnectStateListener(listener: ConnectStateListener)
    fun removeConnectStateListener(listener: ConnectStateListener)
    fun isSharing(): Boolean?
    fun isInRoom(): Boolean
    fun isAudioOnly(): Boolean?
    fun isMeetingActive(): Boolean
    fun stopSharing()
    fun stopAll()
}
