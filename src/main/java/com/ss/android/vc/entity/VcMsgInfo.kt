package com.ss.android.vc.entity

/** A message the server sends about a meeting feature, such as transcription. */
data class VcMsgInfo(val message: String?)
