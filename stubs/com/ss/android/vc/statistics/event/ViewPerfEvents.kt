// Stand-in for the analytics SDK's view-performance event names.
package com.ss.android.vc.statistics.event

object ViewPerfEvents {
    @JvmStatic
    fun padViewName(): String = "pad_bottom_bar"

    @JvmStatic
    fun phoneViewName(): String = "phone_bottom_bar"
}
