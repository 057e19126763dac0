// Stand-in for the host app's dependencies as it hands them to the meeting module: its language
// service (the device's language) and its media-engine dependency.
package com.ss.android.vc.dependency

import meeting.MeetingDependency
import rtc.RtcDependency
import java.util.Locale

object MeetingDependencyHolder {
    private val dependency = object : MeetingDependency {
        override val languageDependency = object : MeetingDependency.LanguageDependency {
            override val languageSetting: Locale get() = Locale.getDefault()

            override fun getLanguageLocalTag(locale: Locale): String = locale.toLanguageTag()
        }
    }

    @JvmStatic
    fun get(): MeetingDependency = dependency
}

object RtcDependencyHolder {
    private val dependency = object : RtcDependency {}

    @JvmStatic
    fun get(): RtcDependency = dependency
}
