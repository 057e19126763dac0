package com.ss.android.vc.meeting.module.setting.settingdialog

/** A settings page shown in the settings dialog. */
interface SettingDialogListener {
    fun onHide()
    fun onShowSettings()
    fun onBackPressed(): Boolean
}
