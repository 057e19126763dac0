package com.ss.android.vc.meeting.module.setting.settingdialog

/** Which settings pages the settings dialog shows, the last shown on top. */
object SettingDialogHelper {
    private val shown = mutableListOf<SettingDialogListener>()

    @JvmStatic
    fun show(listener: SettingDialogListener) {
        shown.remove(listener)
        shown.add(listener)
    }

    @JvmStatic
    fun hide(listener: SettingDialogListener) {
        shown.remove(listener)
    }
}
