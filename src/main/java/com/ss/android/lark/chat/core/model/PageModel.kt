package com.ss.android.lark.chat.core.model


/** Loads pages of a chat's messages. */
interface PageLoader {
    /** Gives the position a page request starts from when it runs. */
    fun interface PositionProvider {
        fun getPosition(): Int
    }
}

/** The size of a page. */
class MessagePageConfig(val pageSize: Int) {
    companion object {
        @JvmField
        val DEFAULT = MessagePageConfig(15)
    }
}

/** Whether a page is the first screen or starts at a given position. */
enum class MessageFetchScene { SPECIFIED_POSITION, FIRST_SCREEN }

/** Whether a page is synced from the server first or read from what is local. */
enum class ChannelDataFetcherStrategy { SYNC_SERVER_DATA, RETURN_LOCAL_DATA }

/** One page to load: its position (read when the request runs), size, scene and strategy. */
class PageRequest private constructor(
    private val positionProvider: PageLoader.PositionProvider,
    val count: Int,
    val scene: MessageFetchScene,
    val strategy: ChannelDataFetcherStrategy
) {
    constructor(positionProvider: PageLoader.PositionProvider, config: MessagePageConfig) :
        this(positionProvider, config.pageSize, MessageFetchScene.SPECIFIED_POSITION, ChannelDataFetcherStrategy.RETURN_LOCAL_DATA)

    constructor(position: Int, count: Int, scene: MessageFetchScene, strategy: ChannelDataFetcherStrategy) :
        this(PageLoader.PositionProvider { position }, count, scene, strategy)

    val position: Int get() = positionProvider.getPosition()
}

/** Runs the tasks of message loading. */
fun interface MessageExecutor {
    fun execute(task: Runnable)
}
