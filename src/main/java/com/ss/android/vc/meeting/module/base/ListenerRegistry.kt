package com.ss.android.vc.meeting.module.base

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The listeners that each part of the meeting screen registered, by the part that holds them. */
object ListenerRegistry {
    private val listeners = ConcurrentHashMap<Any, MutableList<Any>>()

    @JvmStatic
    fun register(owner: Any, listener: Any?) {
        listener?.let { listeners.getOrPut(owner) { CopyOnWriteArrayList() }.add(it) }
    }

    @JvmStatic
    fun unregister(owner: Any, listener: Any?) {
        listener?.let { listeners[owner]?.remove(it) }
    }
}
