package com.ss.android.vc.entity

/** The tenant administrator's meeting settings. */
class AdminSettings {
    /** Whether sharing a screen to a room needs the room's confirmation. */
    enum class ShareScreenConfirm { NONE, NEED_CONFIRM }
}
