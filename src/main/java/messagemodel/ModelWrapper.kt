package messagemodel

/** Wraps a message model handed to the message menu. */
class ModelWrapper<T>(val model: T)
