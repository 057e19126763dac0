package viewstate

/** The state a view is shown in. */
interface ViewState
