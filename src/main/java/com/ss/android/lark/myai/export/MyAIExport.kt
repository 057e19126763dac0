package com.ss.android.lark.myai.export

/** An action the AI chat asks the app to take. */
class MyAIActionEvent(val action: String, val payload: String?)

/** An event of the AI chat page. */
class MyAIChatEvent(val name: String)

/** A message of the AI chat, from the user or the assistant. */
class MyAIChatMessage(val id: String, val fromAssistant: Boolean, val text: String)

/** Whether the AI chat is shown. */
enum class MyAIChatState { CLOSED, OPEN }

/** How the AI chat opens: the scene it opens in. */
class MyAIOpenParams(val sceneToken: String?)
