// Stand-in for the AI assistant SDK's chat target: the id and kind of what a chat is about.
package myaichat

data class ChatTarget(val id: String, val type: String)
