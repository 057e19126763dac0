package app.filelist

/** The proxy's name for a filtered-view entry. */
typealias FilterCache = ListItemRef
