package com.ss.android.lark.chat.base.view.vo.message

/** A sticker as a message row shows it. */
class StickerContentVO(val stickerKey: String)
