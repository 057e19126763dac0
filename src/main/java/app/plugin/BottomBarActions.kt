package app.plugin

/** What every plugin interceptor also carries. */
interface BottomBarActions
