// Stand-in for the RTC media engine's stream manager: keeps which view shows which user's stream;
// no video is decoded.
package com.ss.android.vc.meeting.framework.meeting.rtcstream

import android.view.View
import java.util.WeakHashMap

open class StreamManagerGlobal {
    private val bound = WeakHashMap<View, String?>()

    fun bindView(view: View, key: String?) {
        bound[view] = key
    }

    fun boundKey(view: View): String? = bound[view]
}
