package com.ss.android.vc.lark.setting

/** The voiceprint tips the server offers. */
class VoicePrintTipsData {
    /** One tip. */
    class VoicePrintTipsInfo
}
