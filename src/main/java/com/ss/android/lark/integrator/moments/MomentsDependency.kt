/*
 * Gives the moments module a main dependency whose listener registration and removal pass straight
 * to BootMileStones; each mainDependency call returns a new object, but all of them forward to
 * that same place.
 */
package com.ss.android.lark.integrator.moments

import com.ss.android.lark.moments.dependency.IMomentsDependency
import mainboot.BootMileStoneListener
import mainboot.BootMileStones

/** The moments module's dependency on the main screen's boot milestones. */
class MomentsDependency : IMomentsDependency {
    override fun mainDependency() = object : IMomentsDependency.MainDependency {
        override fun registerBootMileStoneListener(listener: BootMileStoneListener) {
            BootMileStones.register(listener)
        }

        override fun unregisterBootMileStoneListener(listener: BootMileStoneListener) {
            BootMileStones.unregister(listener)
        }
    }
}
