// Stand-in for the AI chat page's (H5) message types: plain fields.
package aichat

class SceneEvent(val sceneToken: String)

class ChatRequest(val requestId: String, val query: String)

class ChatResponse(val requestId: String, val answer: String)

class PendingRequest(val requestId: String)

class ChatNotification(val text: String)
