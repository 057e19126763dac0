// Stand-in for the server's protobuf enums and messages (com.bytedance.lark.pb): plain values.
package com.bytedance.lark.pb.basic.v1

enum class Command { GET_TOPIC_GROUPS, GET_SETTINGS }

enum class MessageSource { CHAT, THREAD }

enum class SyncDataStrategy { LOCAL, FORCE_SERVER, TRY_LOCAL }

class TranslateUrlPreviewContext(val url: String)
