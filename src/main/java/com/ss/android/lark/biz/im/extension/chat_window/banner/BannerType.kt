package com.ss.android.lark.biz.im.extension.chat_window.banner

/** Banner kinds of the chat window, as int constants. */
@Retention(AnnotationRetention.SOURCE)
annotation class BannerType {
    companion object {
        const val NOTICE = 1
        const val PIN = 2
    }
}
