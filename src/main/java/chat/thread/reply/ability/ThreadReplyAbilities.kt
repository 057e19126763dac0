package chat.thread.reply.ability

/** Abilities the thread reply window combines in ThreadReplyContract; each marks one part of it. */
interface ThreadReplyActions
interface ThreadReplyBinder
interface ThreadReplyCallbacks
interface ThreadReplyDataSource
interface ThreadReplyFeature
interface ThreadReplyLifecycle
interface ThreadReplyListener
interface ThreadReplyMenu
interface ThreadReplyNavigator
interface ThreadReplyRenderer
interface ThreadReplyStateHolder
interface ThreadReplyToolbar
interface BottomBarRouter
interface BottomBarViewActions
