package com.ss.android.vc.entity

/** A notice the server shows in the meeting, as an i18n text. */
data class VCNotice(val key: VcI18nKeyInfo)
