package com.ss.android.lark.keyboard.keyboard2

/** A plugin of the chat keyboard, shown by its title. */
interface KeyboardPlugin {
    fun getTitle(): CharSequence
}
