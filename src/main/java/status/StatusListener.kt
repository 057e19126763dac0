package status

/** Listens to the bar's reaction status. */
interface StatusListener
