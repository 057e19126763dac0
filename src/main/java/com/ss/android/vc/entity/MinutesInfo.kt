package com.ss.android.vc.entity

/** The meeting's minutes: [url] links to them while they are recorded. */
class MinutesInfo(val url: String?) {
    fun isEnabled(): Boolean = url != null
}
