package com.ss.android.lark.chat.entity.sticker

/** A sticker by its image key. */
class Sticker(val key: String)

/** A sticker's image file to send. */
class StickerFileInfo(val key: String, val path: String)
