package com.ss.android.lark.moments.dependency

import mainboot.BootMileStoneListener

/** What the moments module needs from the rest of the app. */
interface IMomentsDependency {
    fun mainDependency(): MainDependency

    interface MainDependency {
        fun registerBootMileStoneListener(listener: BootMileStoneListener)
        fun unregisterBootMileStoneListener(listener: BootMileStoneListener)
    }
}
