// Stand-in for the server's protobuf contact responses (com.bytedance.lark.pb): plain fields.
package com.bytedance.lark.pb.contact.v1

class GetContactsCombineChatResponse(val chatter_ids: List<String>, val cursor: String)

class GetUserUpdateNamePermissionResponse(val can_update: Boolean)
