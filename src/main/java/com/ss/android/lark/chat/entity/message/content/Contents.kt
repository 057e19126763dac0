package com.ss.android.lark.chat.entity.message.content

import com.ss.android.lark.chat.entity.message.MessageContent
import com.ss.android.lark.widget.richtext.Image

/** A text message's text. */
class TextContent(val text: String) : MessageContent()

/** An image message's image in its sizes; null when none was given. */
class ImageContent(val imageSet: List<Image>?) : MessageContent()

/** An audio message and whether it was played. */
class AudioContent(val key: String, var audioState: AudioState = AudioState.UNREAD) : MessageContent() {
    enum class AudioState { UNREAD, READ, PLAYING }
}
