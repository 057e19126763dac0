package keyboardcontrol

/** Holds a keyboard plugin under its registered name until it is needed. */
class PluginHolder<T>(val plugin: T)
