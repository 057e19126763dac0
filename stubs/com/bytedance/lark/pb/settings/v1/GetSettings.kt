// Stand-in for the server's protobuf settings messages: the request names the fields, the response
// carries each field's value, written as key/value pairs.
package com.bytedance.lark.pb.settings.v1

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream

class GetSettingsRequest(val fields: List<String>) {
    class Builder {
        private var fields: List<String> = emptyList()

        fun fields(fields: List<String>): Builder = apply { this.fields = fields }

        fun build(): GetSettingsRequest = GetSettingsRequest(fields)
    }
}

class GetSettingsResponse(@JvmField val field_groups: Map<String, String>) {
    object ADAPTER {
        /**
         * Writes the entry count, then each key and value with writeUTF, not the protobuf wire
         * format that a generated message's adapter writes.
         */
        fun encode(response: GetSettingsResponse): ByteArray {
            val bytes = ByteArrayOutputStream()
            DataOutputStream(bytes).use { out ->
                out.writeInt(response.field_groups.size)
                for ((key, value) in response.field_groups) {
                    out.writeUTF(key)
                    out.writeUTF(value)
                }
            }
            return bytes.toByteArray()
        }

        fun decode(payload: ByteArray): GetSettingsResponse {
            val input = DataInputStream(ByteArrayInputStream(payload))
            val map = LinkedHashMap<String, String>()
            repeat(input.readInt()) { map[input.readUTF()] = input.readUTF() }
            return GetSettingsResponse(map)
        }
    }
}
