package com.ss.android.vc.entity.subtitle

interface VideoChatSubtitleSetting {
    interface SubtitleInfo

    interface SubtitlePermission
}
