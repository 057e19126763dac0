package com.ss.android.lark.keyboard.base

/** A plugin that switches between keyboards. */
interface IKeyboardSwitcherPlugin {
    fun getName(): String
}
