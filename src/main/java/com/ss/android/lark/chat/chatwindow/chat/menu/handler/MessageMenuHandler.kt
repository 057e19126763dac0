/*
 * Every member is abstract, so a class implementing this interface must supply each one. Only
 * three return a value: getUnreadMessageIds, isChatterBlocked and getContext. The rest are
 * notifications that name a message by a String id, a MessageVO, an ItemWrapper or an adapter
 * position. Nullability differs from member to member: onMessageDismissed takes a nullable id and
 * onMessageDeleted a non-null one, so an implementation must accept null wherever a parameter type
 * allows it.
 */
package com.ss.android.lark.chat.chatwindow.chat.menu.handler

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.chat.base.view.vo.message.StickerContentVO
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.MessageFoldDetail
import com.ss.android.lark.chat.entity.message.PartialReplyInfo
import com.ss.android.lark.dto.group.GroupRecallEntity
import com.ss.android.lark.widget.photopicker.animation.activitytransition.ActivityTransitionLauncher
import com.ss.android.lark.widget.photopicker.entity.PhotoItem
import com.ss.android.lark.widget.richtext.Image
import com.ss.android.lark.widget.richtext.RichText
import k33.ChatContext
import n33.ContentModel
import n33.ItemWrapper
import q53.ChatMessage
import q53.ChatterVO
import q53.MessageVO

/** What the message list tells its host of the user's actions on a message. */
interface MessageMenuHandler {
    fun onItemViewed(itemView: View, messageVO: MessageVO<ContentModel<*>>)
    fun onMessageDismissed(messageId: String?)
    fun onReplyTypeChanged(messageId: String?, type: Message.Type?)
    fun onMessageMarked(msgId: String)
    fun onImageClicked(imageView: View?, cardImags: List<Image>?, clickedImageItem: Image?, msgId: String)
    fun onFoldCountChanged(foldId: String, count: Int)
    fun onMessageDeleted(messageId: String)
    fun onMessageVoChanged(messageVO: MessageVO<*>)
    fun onMessageFlagged(messageId: String?)
    fun onForwardMessage(threadId: String, messageId: String, autoTranslateLanguageByForward: String)
    fun onPhotoPlayed(itemView: View?, photoItem: PhotoItem?, isMutePlay: Boolean)
    fun onChatUpdated(chatId: String?)
    fun onMessageVoSelected(messageVO: MessageVO<out ContentModel<*>>?)
    fun onFoldDetailClicked(foldDetail: MessageFoldDetail)
    fun onMessageLiked(messageId: String?)
    fun onSourceShared(description: String?, sourceId: String?)
    fun onMessageAction(messageId: String, adapterPosition: Int)
    fun onMessagePositionChanged(messageId: String, position: Int)
    fun onMessageResent(messageId: String)
    fun onMessageDownloaded(messageId: String)
    fun onMoreAction(item: ItemWrapper<ContentModel<*>>?, moreActionView: View?, chatContext: ChatContext?)
    fun onTopicTabChanged(messageId: String, topicTabType: Int)
    fun onMessageTranslated(messageId: String)
    fun onMessageRead(messageId: String)
    fun onMessageUpdated(messageId: String?)
    /**
     * Both the entity list and the callback may be null, and the callback is typed over the same
     * MutableList<GroupRecallEntity> as the entities passed in.
     */
    fun onGroupRecallEntities(chatId: String?, entities: MutableList<GroupRecallEntity>?, callback: IGetDataCallback<MutableList<GroupRecallEntity>>?)
    fun onMessageEdited(messageId: String)
    fun onMessageCollapsed(messageId: String, isCollapsed: Boolean)
    fun onMessageSelected(messageId: String?)
    /**
     * Returns a MutableList, so the caller gets a list it may change; how startPosition is
     * interpreted is up to the implementation.
     */
    fun getUnreadMessageIds(startPosition: Int): MutableList<String>
    fun onRecallOrCallBack(recallOrCallBack: Boolean)
    /**
     * Takes the same parameter types as onMoreAction, so the two can be told apart only by which
     * one is called.
     */
    fun onMoreActionMenu(item: ItemWrapper<ContentModel<*>>?, moreActionView: View?, mChatContext: ChatContext?)
    /**
     * Shares its parameter types with onReplyTypeChanged.
     */
    fun onMessageTypeChanged(messageId: String?, type: Message.Type?)
    fun onGroupRecallUpdated(chatId: String?, entityList: MutableList<GroupRecallEntity>?)
    fun onChatMessageClicked(chatMessageVO: ChatMessage<*>)
    /**
     * Accepts a null ChatterVO and must still answer true or false.
     */
    fun isChatterBlocked(chatterVO: ChatterVO?): Boolean
    fun onPhotoSelected(selectPhotoItem: PhotoItem, isTranslated: Boolean)
    /**
     * The Context is nullable, so callers must handle getting none.
     */
    fun getContext(): Context?
    fun onRichTextMessage(messageId: String, title: String, content: RichText, messageVersion: Int)
    fun onMessageRemoved(messageId: String?)
    fun onMessageReplied(messageId: String?)
    /**
     * Generic in M, bounded by MessageVO<out ContentModel<*>>, so callers can pass any such
     * subtype without widening it first.
     */
    fun <M : MessageVO<out ContentModel<*>>> onTranslatableMessageViewed(itemView: View, translatableMessageVO: M)
    fun onMessageCompressed(messageCid: String?, compressPath: String?)
    /**
     * The LocationInfo, the PhotoItem and sourceType may each be null, while the two flags and
     * fromType are required.
     */
    fun onLocationOpened(itemView: View?, locationInfo: ActivityTransitionLauncher.LocationInfo?, photoItem: PhotoItem?, isMutePlay: Boolean, isClickTranslated: Boolean, fromType: Int, sourceType: Message.SourceType?)
    fun onStickerClicked(id: String, stickerContentVO: StickerContentVO)
    fun onAdapterPositionChanged(adapterPosition: Int)
    fun onMessageSourceOpened(messageId: String, fromSource: String)
    fun onAudioPlay(audioKey: String?, messageId: String?)
    fun onPartialReplyClicked(messageId: String, adapterPosition: Int, partialReplyInfo: PartialReplyInfo?)
    /**
     * Only messageId, threadId and hasCreateThread are required; the chat id, reply position,
     * keyboard flag and source fragment may each be null.
     */
    fun onReplyInThread(messageId: String, threadId: String, hasCreateThread: Boolean, chatId: String?, replyMessagePosition: Int?, isShowKeyboard: Boolean?, sourceFragment: Fragment?)
    fun onMessageFavorite(messageId: String?)
    fun onMessageShown(messageId: String?, shown: Boolean)
    fun onUrlClicked(messageId: String, url: String)
}
