// Stand-in for the server's protobuf rich-text message: its one field, the text, is written as
// UTF-8; bytes that are not valid UTF-8 fail to decode, as a malformed message would.
package com.bytedance.lark.pb.basic.v1

import java.io.IOException
import java.nio.ByteBuffer
import java.nio.charset.CodingErrorAction
import java.nio.charset.StandardCharsets

class RichText(val innerText: String) {
    class Adapter {
        fun encode(value: RichText): ByteArray = value.innerText.toByteArray(StandardCharsets.UTF_8)

        @Throws(IOException::class)
        fun decode(bytes: ByteArray): RichText = RichText(StandardCharsets.UTF_8.newDecoder()
            .onMalformedInput(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(bytes)).toString())
    }

    companion object {
        @JvmField
        val ADAPTER = Adapter()
    }
}
