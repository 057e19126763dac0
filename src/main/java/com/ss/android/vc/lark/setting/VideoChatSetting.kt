package com.ss.android.vc.lark.setting

interface VideoChatSetting {
    /** How a cloud recording lays out the speaker and the shared screen. */
    enum class RecordLayoutType { SPEAKER, GALLERY, SHARE_ONLY }
}
