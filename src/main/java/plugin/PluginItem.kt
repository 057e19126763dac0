package plugin

/** An item that a keyboard plugin adds by name. */
open class PluginItem(val title: CharSequence)
