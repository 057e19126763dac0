package tabmodel

/** How a tab stands in the tab bar. */
enum class TabItemState { SELECTED, SHOWN, HIDDEN }
