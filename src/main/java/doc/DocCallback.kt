package doc

/** Told when a document made from the meeting is created. */
interface DocCallback
