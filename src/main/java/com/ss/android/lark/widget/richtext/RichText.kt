package com.ss.android.lark.widget.richtext

/** A message's rich text as the app's views show it. */
class RichText(val text: CharSequence)
