// Stand-in for the RTC media engine's stream manager: keeps which view shows which user's stream,
// and tells its observers of each stream subscribed or unsubscribed; no video is decoded.
package com.ss.android.vc.meeting.framework.meeting.rtcstream

import android.view.View
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

open class StreamManagerGlobal {
    private val bound = WeakHashMap<View, String?>()
    private val observers = CopyOnWriteArrayList<SubscribeEventObserver>()

    fun bindView(view: View, key: String?) {
        val old = bound.put(view, key)
        if (old == key) return
        old?.let { id -> observers.forEach { it.onUnsubscribed(id) } }
        key?.let { id -> observers.forEach { it.onSubscribed(id) } }
    }

    fun boundKey(view: View): String? = bound[view]

    fun bindRenderView(view: View, key: String?) = bindView(view, key)

    fun addObserver(observer: SubscribeEventObserver) {
        observers.addIfAbsent(observer)
    }

    fun removeObserver(observer: SubscribeEventObserver) {
        observers.remove(observer)
    }
}
