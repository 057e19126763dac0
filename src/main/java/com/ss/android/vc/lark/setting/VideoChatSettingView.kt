/*
 * Callbacks for changed toggles and recording layout; both are Serializable, so pages can carry
 * them in their Bundle arguments.
 */
package com.ss.android.vc.lark.setting

import java.io.Serializable

/** The meeting settings pages' callbacks. */
class VideoChatSettingView {
    interface IRecordLayoutCallback : Serializable {
        fun onRecordLayoutChanged(type: VideoChatSetting.RecordLayoutType)
    }

    interface ISettingCallback : Serializable {
        fun onSettingChanged(key: String, enabled: Boolean)
    }
}
