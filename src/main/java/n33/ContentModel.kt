package n33

/** A message's content as the menu sees it. */
open class ContentModel<T>(val content: T?)

/** Wraps one list item. */
open class ItemWrapper<T>(val item: T)
