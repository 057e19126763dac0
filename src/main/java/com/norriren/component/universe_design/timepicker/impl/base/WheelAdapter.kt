package com.norriren.component.universe_design.timepicker.impl.base

/** The items of a [WheelView]. */
interface WheelAdapter<T> {
    fun getCount(): Int

    fun getItem(position: Int): T

    fun indexOf(itemName: T): Int
}
