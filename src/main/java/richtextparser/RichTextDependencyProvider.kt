package richtextparser

import com.ss.android.lark.widget.richtext.RichText
import com.bytedance.lark.pb.basic.v1.RichText as RichTextPb

/** Turns the server's rich-text messages into what the app's views show. */
object RichTextDependencyProvider {
    fun getDependency(): RichTextDependencyProvider = this

    fun parseRichTextFromPb(pb: RichTextPb): RichText = RichText(pb.innerText)

    fun parseMessageContentFromRichText(richText: RichText): CharSequence = richText.text
}
