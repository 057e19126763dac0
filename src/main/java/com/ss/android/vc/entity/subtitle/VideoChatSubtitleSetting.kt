/*
 * Nests the subtitle info type, with its nullable spoken-language flag, and the permission type.
 */
package com.ss.android.vc.entity.subtitle

interface VideoChatSubtitleSetting {
    interface SubtitleInfo {
        val supportSetSpokenLanguage: Boolean?
    }

    interface SubtitlePermission
}
