/*
 * Gives empty default bodies for the message menu and message callback methods it declares. A
 * subclass can then override only the events it handles and ignore the rest. The few methods that
 * return values return neutral ones: a new empty list of unread ids, false for blocked chatters
 * and a null context. The class is abstract, so it takes effect only through subclasses. Every
 * parameter of these defaults, nullable or not, is ignored.
 */
package com.ss.android.lark.chat.chatwindow.chat.v2.component.message

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.chat.base.view.vo.message.StickerContentVO
import com.ss.android.lark.chat.chatwindow.chat.menu.handler.MessageMenuHandler
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.MessageFoldDetail
import com.ss.android.lark.chat.entity.message.PartialReplyInfo
import com.ss.android.lark.dto.group.GroupRecallEntity
import com.ss.android.lark.widget.photopicker.animation.activitytransition.ActivityTransitionLauncher
import com.ss.android.lark.widget.photopicker.entity.PhotoItem
import com.ss.android.lark.widget.richtext.Image
import com.ss.android.lark.widget.richtext.RichText
import k33.ChatContext
import q53.ChatMessage
import q53.ChatterVO
import q53.MessageVO
import n33.ContentModel
import n33.ItemWrapper
import mx2.MessageCallbacks

/**
 * Implements both the menu handler and the message callbacks, so one subclass instance can serve
 * as both.
 */
abstract class MessageActionListenerAdapter : MessageMenuHandler, MessageCallbacks {
    /**
     * Declared here rather than inherited, and open with an empty body. By default every message
     * id passes unchecked, and a subclass may add a check.
     */
    open fun validateMessageId(messageId: String) {}

    /**
     * Fired for each viewed item. Nothing is recorded unless a subclass overrides it.
     */
    override fun onItemViewed(itemView: View, messageVO: MessageVO<ContentModel<*>>) {}

    override fun onMessageDismissed(messageId: String?) {}

    override fun onReplyTypeChanged(messageId: String?, type: Message.Type?) {}

    override fun onMessageMarked(msgId: String) {}

    /**
     * Written as an expression returning Unit, which behaves the same as the empty block bodies
     * around it.
     */
    override fun onImageClicked(
        imageView: View?,
        cardImags: List<Image>?,
        clickedImageItem: Image?,
        msgId: String
    ) = Unit

    override fun onFoldCountChanged(foldId: String, count: Int) {}

    override fun onMessageDeleted(messageId: String) {}

    override fun onMessageVoChanged(messageVO: MessageVO<*>) {}

    override fun onMessageFlagged(messageId: String?) {}

    /**
     * Thread, message and language arguments are all ignored, so forwarding does nothing by
     * default.
     */
    override fun onForwardMessage(
        threadId: String,
        messageId: String,
        autoTranslateLanguageByForward: String
    ) {
    }

    override fun onPhotoPlayed(itemView: View?, photoItem: PhotoItem?, isMutePlay: Boolean) {}

    override fun onChatUpdated(chatId: String?) {}

    override fun onMessageVoSelected(messageVO: MessageVO<out ContentModel<*>>?) {}

    override fun onFoldDetailClicked(foldDetail: MessageFoldDetail) {}

    override fun onMessageLiked(messageId: String?) {}

    override fun onSourceShared(description: String?, sourceId: String?) {}

    override fun onMessageAction(messageId: String, adapterPosition: Int) {}

    override fun onMessagePositionChanged(messageId: String, position: Int) {}

    override fun onMessageResent(messageId: String) {}

    override fun onMessageDownloaded(messageId: String) {}

    override fun onMoreAction(
        item: ItemWrapper<ContentModel<*>>?,
        moreActionView: View?,
        chatContext: ChatContext?
    ) {
    }

    override fun onTopicTabChanged(messageId: String, topicTabType: Int) {}

    override fun onMessageTranslated(messageId: String) {}

    override fun onMessageRead(messageId: String) {}

    override fun onMessageUpdated(messageId: String?) {}

    /**
     * The callback is never called here, so a caller waiting on it receives no reply unless a
     * subclass invokes it.
     */
    override fun onGroupRecallEntities(
        chatId: String?,
        entities: MutableList<GroupRecallEntity>?,
        callback: IGetDataCallback<MutableList<GroupRecallEntity>>?
    ) {
    }

    override fun onMessageEdited(messageId: String) {}

    override fun onMessageCollapsed(messageId: String, isCollapsed: Boolean) {}

    override fun onMessageSelected(messageId: String?) {}

    /**
     * Returns a new mutable empty list on each call, whatever startPosition is, so a caller may
     * add to it without affecting later calls.
     */
    override fun getUnreadMessageIds(startPosition: Int): MutableList<String> = mutableListOf()

    override fun onRecallOrCallBack(recallOrCallBack: Boolean) {}

    override fun onMoreActionMenu(
        item: ItemWrapper<ContentModel<*>>?,
        moreActionView: View?,
        mChatContext: ChatContext?
    ) {
    }

    override fun onMessageTypeChanged(messageId: String?, type: Message.Type?) {}

    override fun onGroupRecallUpdated(chatId: String?, entityList: MutableList<GroupRecallEntity>?) {}

    override fun onChatMessageClicked(chatMessageVO: ChatMessage<*>) {}

    /**
     * No chatter counts as blocked by default, null included.
     */
    override fun isChatterBlocked(chatterVO: ChatterVO?): Boolean = false

    override fun onPhotoSelected(selectPhotoItem: PhotoItem, isTranslated: Boolean) {}

    /**
     * No context is provided by default, so callers must handle a null result.
     */
    override fun getContext(): Context? = null

    override fun onRichTextMessage(messageId: String, title: String, content: RichText, messageVersion: Int) {}

    override fun onMessageRemoved(messageId: String?) {}

    override fun onMessageReplied(messageId: String?) {}

    /**
     * Generic over any message view model whose content is a ContentModel, so subclasses can keep
     * the concrete type when they override it.
     */
    override fun <M : MessageVO<out ContentModel<*>>> onTranslatableMessageViewed(
        itemView: View,
        translatableMessageVO: M
    ) {
    }

    override fun onMessageCompressed(messageCid: String?, compressPath: String?) {}

    /**
     * Location, photo and source details are all ignored. Opening a location has no effect without
     * an override.
     */
    override fun onLocationOpened(
        itemView: View?,
        locationInfo: ActivityTransitionLauncher.LocationInfo?,
        photoItem: PhotoItem?,
        isMutePlay: Boolean,
        isClickTranslated: Boolean,
        fromType: Int,
        sourceType: Message.SourceType?,
    ) {
    }

    override fun onStickerClicked(id: String, stickerContentVO: StickerContentVO) {}

    override fun onAdapterPositionChanged(adapterPosition: Int) {}

    override fun onMessageSourceOpened(messageId: String, fromSource: String) {}

    override fun onAudioPlay(audioKey: String?, messageId: String?) {}

    override fun onPartialReplyClicked(messageId: String, adapterPosition: Int, partialReplyInfo: PartialReplyInfo?) {}

    /**
     * The nullable chat id, reply position, keyboard flag and source fragment are ignored, like
     * the required ids.
     */
    override fun onReplyInThread(
        messageId: String,
        threadId: String,
        hasCreateThread: Boolean,
        chatId: String?,
        replyMessagePosition: Int?,
        isShowKeyboard: Boolean?,
        sourceFragment: Fragment?,
    ) {
    }

    override fun onMessageFavorite(messageId: String?) {}

    override fun onMessageShown(messageId: String?, shown: Boolean) {}

    override fun onUrlClicked(messageId: String, url: String) {}
}
