package com.ss.android.lark.biz.im.api.extension

/** Kinds of extension that the IM module collects. */
enum class ImExtensionType { MESSAGE_ACTION_HANDLER_PROVIDER, CHAT_TAB_PROVIDER }
