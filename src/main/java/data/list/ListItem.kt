package data.list

/** An item of a list source. */
interface ListItem
