package com.ss.android.vc.meeting.module.base

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The listeners that each part of the meeting screen registered, by the part that holds them. */
object ListenerRegistry {
    private val listeners = ConcurrentHashMap<Any, MutableList<Any>>()

    @JvmStatic
    fun register(owner: Any, listener: Any?) {
        listener?.let { listeners.compute(owner) { _, list -> (list ?: CopyOnWriteArrayList<Any>()).apply { add(it) } } }
    }

    @JvmStatic
    fun unregister(owner: Any, listener: Any?) {
        listener?.let {
            listeners.computeIfPresent(owner) { _, list ->
                list.remove(it)
                if (list.isEmpty()) null else list
            }
        }
    }
}
