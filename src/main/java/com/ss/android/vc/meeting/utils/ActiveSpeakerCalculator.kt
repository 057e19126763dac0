package com.ss.android.vc.meeting.utils

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The meeting's active speaker: the media engine reports who starts and stops speaking, and the
 * listeners are told. A new grid page starts over, so its speaker is reported again.
 */
class ActiveSpeakerCalculator {
    interface ActiveSpeakerListener {
        fun onActiveSpeakerChanged(asRtcJoinId: String, isSpeaking: Boolean)
    }

    private val listeners = CopyOnWriteArrayList<ActiveSpeakerListener>()
    private var speaker: String? = null

    fun addSpeakListener(listener: ActiveSpeakerListener?) {
        listener?.let { listeners.addIfAbsent(it) }
    }

    fun removeSpeakListener(listener: ActiveSpeakerListener?) {
        listeners.remove(listener)
    }

    fun getActiveSpeaker(): String? = speaker

    fun onSpeaking(rtcJoinId: String, isSpeaking: Boolean) {
        if (isSpeaking) {
            speaker = rtcJoinId
        } else if (speaker == rtcJoinId) {
            speaker = null
        }
        listeners.forEach { it.onActiveSpeakerChanged(rtcJoinId, isSpeaking) }
    }

    fun onPageInit() {
        speaker?.let { s -> listeners.forEach { it.onActiveSpeakerChanged(s, true) } }
    }
}
