// Stand-in for the analytics SDK's meeting event repository: keeps the last value of each event it
// is handed instead of reporting it.
package com.ss.android.vc.statistics.event

open class MeetingEventRepo {
    val subtitleEvent = SubtitleEvent()

    class SubtitleEvent {
        var language: String? = null
            private set

        fun setLanguage(language: String?) {
            this.language = language
        }
    }
}
