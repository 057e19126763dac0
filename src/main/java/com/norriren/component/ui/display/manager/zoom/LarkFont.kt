package com.norriren.component.ui.display.manager.zoom

/** The app's text styles and their sizes in sp. */
enum class LarkFont(val sizeSp: Float) {
    CAPTION0(12f)
}
