package com.norriren.framework.ui.dragger

import android.view.Window

/** Holds the window whose slide-to-close gesture a screen may turn off while the user drags inside it. */
class SlideInterceptor(val window: Window) {
    var isSlideEnabled = true
}
