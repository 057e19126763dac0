package bardelegate

/** A bar that the meeting screen delegates to. */
interface BarDelegate
