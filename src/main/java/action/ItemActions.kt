package action

/** What a row of a thread window can do: the titles of its actions. */
class ItemActions(val titles: List<String>)
