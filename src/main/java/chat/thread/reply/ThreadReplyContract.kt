package chat.thread.reply

import chat.message.list.MessageListAbility
import chat.panel.PanelAbility
import chat.panel.PanelHostAbility
import chat.thread.reply.ability.BottomBarRouter
import chat.thread.reply.ability.BottomBarViewActions
import chat.thread.reply.ability.ThreadReplyActions
import chat.thread.reply.ability.ThreadReplyBinder
import chat.thread.reply.ability.ThreadReplyCallbacks
import chat.thread.reply.ability.ThreadReplyDataSource
import chat.thread.reply.ability.ThreadReplyFeature
import chat.thread.reply.ability.ThreadReplyLifecycle
import chat.thread.reply.ability.ThreadReplyListener
import chat.thread.reply.ability.ThreadReplyMenu
import chat.thread.reply.ability.ThreadReplyNavigator
import chat.thread.reply.ability.ThreadReplyRenderer
import chat.thread.reply.ability.ThreadReplyStateHolder
import chat.thread.reply.ability.ThreadReplyToolbar
import com.ss.android.lark.chat.chatwindow.chat.message.block.MessageBlockHandler

/**
 * Combined abilities of the thread reply chat window.
 */
interface ThreadReplyContract : ThreadReplyBaseContract, ThreadReplyActions, ThreadReplyBinder, ThreadReplyCallbacks,
	ThreadReplyDataSource, ThreadReplyFeature, MessageListAbility, ThreadReplyLifecycle, PanelAbility,
	PanelHostAbility, ThreadReplyListener, ThreadReplyMenu, ThreadReplyNavigator, ThreadReplyRenderer,
	MessageBlockHandler, ThreadReplyStateHolder, ThreadReplyToolbar, BottomBarRouter, BottomBarViewActions {}
