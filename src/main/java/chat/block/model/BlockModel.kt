package chat.block.model

/** The data a block of a chat row shows. */
open class BlockModel<T>(val data: T)
