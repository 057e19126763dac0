/*
 * Lists the actions a status panel row can trigger, plus the panel title; StatusPanelPresenter
 * implements it, and its two set…Callback methods start a stop action and report its result.
 */
package vc.meeting.statuspanel

interface StatusPanelCallback {

    fun dismiss()

    fun close()

    fun viewTranscribing()

    fun stopAi()

    fun clearTranscribe()

    fun getTitle(): String

    fun resetCountDown()

    fun cancelCountDown()

    fun onExtend()

    fun onLock()

    fun onInterpret()

    fun onSwitchLanguage()

    fun unlockMeeting()

    fun showMinutes()

    fun setTranscribeCallback(callback: (Boolean) -> Unit)

    fun setRecordCallback(callback: (Boolean) -> Unit)
}
