/*
 * Serves translation requests synchronously from TranslateServer and MessageServer, calling each
 * callback before returning; only translateText reports an error, when no translation comes back.
 * The target language is read from TranslateServer on each call, so setTranslateTargetLanguage
 * applies to the next request. The enabled flag lives in this instance and only feeds the reported
 * language setting. Messages are looked up by id and their text translated; URL previews keep
 * their map shape with translated titles.
 */
package com.ss.android.lark.chat.api.service.impl

import com.bytedance.lark.pb.basic.v1.MessageSource
import com.bytedance.lark.pb.basic.v1.SyncDataStrategy
import com.bytedance.lark.pb.basic.v1.TranslateUrlPreviewContext
import com.bytedance.lark.sdk.MessageServer
import com.bytedance.lark.sdk.TranslateServer
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.chat.api.service.ITranslateService
import com.ss.android.lark.chat.entity.translate.TranslateLanguageSetting
import com.ss.android.lark.export.entity.PreviewHangPoint
import translatedata.TranslateMessagesResult

/**
 * Translation through the server: messages are translated by their text into the given or the
 * user's target language; messages the server cannot translate are left out of the result.
 */
class TranslateServiceImpl : ITranslateService {
    private var enabled = true
    private var displayRule = 0

    /**
     * Built afresh on each call, so fetch and get both see the current target language, language
     * list and enabled flag; the sync strategy passed to fetch does not change it.
     */
    private fun setting() = TranslateLanguageSetting(TranslateServer.getTargetLanguage(), TranslateServer.getLanguages(), enabled)

    override fun setTranslateTargetLanguage(language: String, callback: IGetDataCallback<Boolean>) {
        TranslateServer.setTargetLanguage(language)
        callback.onSuccess(true)
    }

    override fun fetchTranslateLanguages(syncDataStrategy: SyncDataStrategy, callback: IGetDataCallback<TranslateLanguageSetting>) = callback.onSuccess(setting())

    override fun getTranslateLanguages(callback: IGetDataCallback<TranslateLanguageSetting>) = callback.onSuccess(setting())

    override fun setTranslateDisplayRule(translateRule: Int, highPriorityChatIds: Map<String, Int>, callback: IGetDataCallback<Boolean>) {
        displayRule = translateRule
        callback.onSuccess(true)
    }

    override fun setTranslateEnabled(isEnabled: Boolean, callback: IGetDataCallback<Boolean>) {
        enabled = isEnabled
        callback.onSuccess(true)
    }

    override fun translateMessages(
        messageIds: List<String>, triggerType: ITranslateService.TranslateTriggerType, targetLanguage: String?,
        messageSources: List<MessageSource>, chatId: String, keyFields: Map<String, Int>, fetchOrigin: Boolean,
        callback: IGetDataCallback<TranslateMessagesResult>
    ) {
        // A null target falls back to the user's language; an explicit one applies to this call
        // only and is not saved.
        val language = targetLanguage ?: TranslateServer.getTargetLanguage()
        // Ids whose message is unknown, has no text or gets a null translation are dropped by
        // mapNotNull; for example ids [a, b] with b unknown give {a: ...}. Repeated ids collapse
        // to one entry in toMap.
        val translations = messageIds.mapNotNull { id ->
            MessageServer.getMessage(id)?.text?.let { TranslateServer.translate(it, language) }?.let { id to it }
        }.toMap()
        callback.onSuccess(TranslateMessagesResult(translations))
    }

    override fun translateUrlPreviews(
        fromCloud: Boolean, previewContextMap: Map<String, TranslateUrlPreviewContext>,
        previewHangPointMap: Map<String, Map<String, PreviewHangPoint>>,
        callback: IGetDataCallback<Map<String, Map<String, PreviewHangPoint>>>
    ) {
        val language = TranslateServer.getTargetLanguage()
        // Every outer key and hang point is kept and only titles change; a title with no
        // translation stays as it was.
        callback.onSuccess(previewHangPointMap.mapValues { (_, points) ->
            points.mapValues { (_, p) -> PreviewHangPoint(p.url, TranslateServer.translate(p.title, language) ?: p.title) }
        })
    }

    override fun translateText(text: String, callback: IGetDataCallback<String>) {
        val translation = TranslateServer.translate(text, TranslateServer.getTargetLanguage())
        // A missing translation becomes an error with code 404 rather than an empty string.
        if (translation != null) callback.onSuccess(translation) else callback.onError(ErrorResult(404, "no translation"))
    }
}
