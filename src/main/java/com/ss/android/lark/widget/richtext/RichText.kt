package com.ss.android.lark.widget.richtext

/** A message's rich text as the app's views show it. */
class RichText(val text: CharSequence)

/** An image by its key. */
class Image(val key: String, val width: Int = 0, val height: Int = 0)
