package com.norriren.component.universe_design.timepicker.impl.base

/** The items of a [WheelView]: a() is their count. */
interface a_2<T> {
    fun a(): Int

    fun getItem(position: Int): T

    fun indexOf(itemName: T): Int
}
