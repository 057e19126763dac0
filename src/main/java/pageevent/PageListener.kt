package pageevent

/** Told of the whiteboard's page changes. */
interface PageListener
