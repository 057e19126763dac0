package com.ss.android.lark.chatbase

import java.util.concurrent.CopyOnWriteArrayList

/** Events as they happen, handed to each subscriber. */
class DataStream<T> {
    private val subscribers = CopyOnWriteArrayList<(T) -> Unit>()

    fun subscribe(subscriber: (T) -> Unit) {
        subscribers.add(subscriber)
    }

    fun emit(event: T) = subscribers.forEach { it(event) }
}
