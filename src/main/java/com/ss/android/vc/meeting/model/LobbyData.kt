package com.ss.android.vc.meeting.model

import com.ss.android.vc.meeting.module.lobby.pb.VCLobbyParticipant
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The meeting's lobby: who waits to be let in, in arrival order, and how many of them the host has
 * not seen yet. Listeners hear each change.
 */
class LobbyData {
    private val queue = CopyOnWriteArrayList<VCLobbyParticipant>()
    private val listeners = CopyOnWriteArrayList<LobbyListener>()
    private var seenCount = 0

    fun interface LobbyListener {
        fun onLobbyChanged(participants: List<VCLobbyParticipant>)
    }

    /** Replaces the waiting users with those the server last pushed. */
    fun update(participants: List<VCLobbyParticipant>) {
        queue.clear()
        queue.addAll(participants)
        seenCount = seenCount.coerceAtMost(queue.size)
        listeners.forEach { it.onLobbyChanged(getLobbyParticipants()) }
    }

    fun isLobbyParticipant(participantId: String): Boolean = queue.any { it.userId == participantId }

    fun getLobbyParticipants(): MutableList<VCLobbyParticipant> = ArrayList(queue)

    fun getLobbyQueue(): List<VCLobbyParticipant> = getLobbyParticipants()

    fun getLobbyWaitingCount(): Int = queue.size

    fun getLobbyUnreadCount(): Int = queue.size - seenCount

    /** The host has seen everyone waiting now. */
    fun reset() {
        seenCount = queue.size
    }

    fun addListener(listener: LobbyListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: LobbyListener) {
        listeners.remove(listener)
    }
}
