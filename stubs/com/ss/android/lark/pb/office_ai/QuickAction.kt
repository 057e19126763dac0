// Stand-in for the server's protobuf message of an AI assistant quick action.
package com.ss.android.lark.pb.office_ai

data class QuickAction(val id: String, val type: String, val params: Map<String, String> = emptyMap())
