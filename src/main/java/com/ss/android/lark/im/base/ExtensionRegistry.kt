/*
 * Keeps registered extensions per kind in insertion order, and both calls hold the object's lock.
 */
package com.ss.android.lark.im.base

import com.ss.android.lark.biz.im.api.extension.ImExtensionType
import java.util.concurrent.CopyOnWriteArrayList

/** The extensions the IM module's parts register, by kind, in registration order. */
object ExtensionRegistry {
    private val extensions = HashMap<ImExtensionType, MutableList<Any>>()

    @JvmStatic
    @Synchronized
    fun register(type: ImExtensionType, extension: Any) {
        extensions.getOrPut(type) { CopyOnWriteArrayList() }.add(extension)
    }

    /**
     * Returns a new list of the entries of this kind that are instances of clazz and skips the
     * rest. A kind never registered gives an empty list.
     */
    @JvmStatic
    @Synchronized
    fun <T> getExtensions(type: ImExtensionType, clazz: Class<T>): Iterable<T> =
        extensions[type].orEmpty().filter { clazz.isInstance(it) }.map { clazz.cast(it) }
}
