/*
 * Decrypts an encrypted chat message through EncryptAdapter, then decodes the plaintext as a
 * protobuf RichText and turns it into displayable text through the rich-text dependency provider.
 * Every failure ends as a null result. A decryption error is also reported to the chat view, while
 * a decode error is only logged.
 */
package com.ss.android.vc.meeting.module.chat.mvp

import com.bytedance.lark.pb.basic.v1.RichText
import com.ss.android.vc.encrypt.EncryptAdapter
import com.ss.vc.base.platform.impl.Logger2
import richtextparser.RichTextDependencyProvider
import java.io.IOException

object ChatEncryptHelper {

    private val TAG: String = "ChatEncryptHelper"

    /**
     * 解密消息并解析为富文本内容
     * @param content 加密的消息内容
     * @param algorithm 加密算法
     * @param key 密钥
     * @param viewControl 聊天视图控制
     * @return 解密后的消息内容
     */
    fun decryptMessage(
        content: ByteArray?,
        algorithm: Int?,
        key: ByteArray?,
        viewControl: ChatView?
    ): CharSequence? {
        // Any missing input means there is nothing to decrypt, so the result is null and the view
        // hears of no failure.
        if (content == null || algorithm == null || key == null) return null

        var richTextContent: CharSequence? = null
        // Output buffer leaves room beyond the input size
        val decryptedContent = ByteArray(content.size + 64)
        // Single-element array used as an out-parameter: the code reads index 0 as the number of
        // plaintext bytes that decryptData wrote.
        val decryptedContentSize = IntArray(1)
        val decryptedRet = EncryptAdapter.decryptData(
            algorithm, key, content,
            decryptedContent, decryptedContentSize
        )

        if (decryptedRet == EncryptAdapter.EncryptResult.OK.value) {
            // Trims the buffer to the reported length. For example, a 100-byte input gets a
            // 164-byte buffer; if the size reported is 80, only the first 80 bytes reach the
            // protobuf decoder.
            val realContent = decryptedContent.copyOf(decryptedContentSize[0])
            try {
                val richText = RichText.ADAPTER.decode(realContent)
                val content = RichTextDependencyProvider.getDependency().parseRichTextFromPb(richText)
                richTextContent = RichTextDependencyProvider.getDependency().parseMessageContentFromRichText(content)
            } catch (e: IOException) {
                Logger2.error(TAG, "[decryptMessage]", "decode richText error: ${e.message}")
            }
        } else {
            Logger2.info(TAG, "[decryptMessage]", "decrypt message error: $decryptedRet")
            // The raw result code is forwarded, so the view can react to the specific decryption
            // failure.
            viewControl?.onDecryptFailed(decryptedRet, false)
        }
        return richTextContent
    }
}
