package mx2

/** Callbacks of a message row. */
interface MessageCallbacks
