package com.ss.android.lark.widget.richtext

/** Formatted text of a message or post. */
class RichText(val text: String)

/** An image by its key. */
class Image(val key: String, val width: Int = 0, val height: Int = 0)
