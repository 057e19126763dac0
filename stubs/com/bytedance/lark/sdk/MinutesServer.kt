// Stand-in for the minutes server: keeps each user's minutes and their recording and podcast
// sessions and the minutes of meetings in memory. Its host name is a setting (system property "minutes.host").
package com.bytedance.lark.sdk

import java.util.concurrent.ConcurrentHashMap

object MinutesServer {
    enum class RecordingState { RECORDING, PAUSED, UPLOADING }

    private val minutes = ConcurrentHashMap<String, MutableList<String>>()
    private val recordings = ConcurrentHashMap<String, RecordingState>()
    private val podcasts = ConcurrentHashMap.newKeySet<String>()
    private val meetingMinutes = ConcurrentHashMap<String, String>()
    private var nextToken = 1

    val host: String
        get() = System.getProperty("minutes.host", "minutes.localhost")

    /** The tokens of the user's minutes, newest last. */
    fun listMinutes(userId: String): List<String> = minutes[userId].orEmpty().toList()

    fun recordingState(userId: String): RecordingState? = recordings[userId]

    fun startRecording(userId: String) {
        recordings[userId] = RecordingState.RECORDING
    }

    fun pauseRecording(userId: String) {
        recordings.computeIfPresent(userId) { _, s -> if (s == RecordingState.RECORDING) RecordingState.PAUSED else s }
    }

    fun resumeRecording(userId: String) {
        recordings.computeIfPresent(userId) { _, s -> if (s == RecordingState.PAUSED) RecordingState.RECORDING else s }
    }

    /** Ends the recording; its audio uploads until [finishUpload] turns it into minutes. */
    fun stopRecording(userId: String) {
        recordings.computeIfPresent(userId) { _, _ -> RecordingState.UPLOADING }
    }

    @Synchronized
    fun finishUpload(userId: String): String? {
        if (recordings[userId] != RecordingState.UPLOADING) return null
        recordings.remove(userId)
        return newMinutes(userId)
    }

    @Synchronized
    private fun newMinutes(userId: String): String =
        "mm${nextToken++}".also { minutes.getOrPut(userId) { mutableListOf() }.add(it) }

    /** The minutes of a meeting, among those of the user who starts them; one token while they are on. */
    fun startMeetingMinutes(meetingId: String, userId: String): String =
        meetingMinutes.computeIfAbsent(meetingId) { newMinutes(userId) }

    fun stopMeetingMinutes(meetingId: String) {
        meetingMinutes.remove(meetingId)
    }

    /** The token of the meeting's minutes while they are on, else null. */
    fun meetingMinutes(meetingId: String): String? = meetingMinutes[meetingId]

    fun startPodcast(userId: String) {
        podcasts.add(userId)
    }

    fun isPodcasting(userId: String): Boolean = userId in podcasts

    fun stopPodcast(userId: String) {
        podcasts.remove(userId)
    }
}
