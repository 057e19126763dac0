package com.norriren.arch.jack

/** A state of a screen's store, replaced whole on each change. */
interface StateHolder

/** A one-off event carried in a state; a new instance is a new event even with the same value. */
class Signal<T>(val value: T)
