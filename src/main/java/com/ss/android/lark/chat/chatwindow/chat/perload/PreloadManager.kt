package com.ss.android.lark.chat.chatwindow.chat.perload

import com.norriren.framework.callback.IGetDataCallback
import java.util.concurrent.Callable

/** Runs a chat window's first-page request and hands its result to the callback. */
class PreloadManager private constructor() {
    fun <T> load(request: Callable<T>, callback: IGetDataCallback<T>) {
        callback.onSuccess(request.call())
    }

    companion object {
        private val INSTANCE = PreloadManager()

        @JvmStatic
        fun getInstance(): PreloadManager = INSTANCE
    }
}
