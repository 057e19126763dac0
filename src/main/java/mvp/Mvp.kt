package mvp

/** Marks a chat-window controller that extensions look up by class. */
interface MvpPresenterBase

/** Marks an injection point of the chat window. */
interface MvpMarker
