/*
 * Exposes the meeting and RTC dependencies as Java-static accessors. Each accessor reads its
 * holder on every call.
 */
package vc.dependency

import com.ss.android.vc.dependency.MeetingDependencyHolder
import com.ss.android.vc.dependency.RtcDependencyHolder
import kotlin.jvm.JvmStatic
import meeting.MeetingDependency
import rtc.RtcDependency

object VcDependencyProvider {
    @JvmStatic
    fun getMeetingDependency(): MeetingDependency = MeetingDependencyHolder.get()

    @JvmStatic
    fun getRtcDependency(): RtcDependency = RtcDependencyHolder.get()
}
