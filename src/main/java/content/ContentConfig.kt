package content

/** What the meeting's content area shows. */
interface ContentConfig
