package keyboardstate

/** Whether the chat keyboard is shown and what its input holds. */
data class KeyboardState(val visible: Boolean, val text: String)

/** The state the chat keyboard view is set to. */
enum class KeyboardViewState { NORMAL, BANNED, HIDDEN }
