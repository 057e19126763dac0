package xm5

/** One component of the chat window. */
interface IChatComponent
