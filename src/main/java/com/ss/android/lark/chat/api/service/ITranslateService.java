/*
 * Declares translation operations: setting the target language, display rule and on/off switch,
 * fetching the available languages, and translating messages, link previews or plain text. Each
 * result is delivered through an IGetDataCallback.
 */
package com.ss.android.lark.chat.api.service;

import com.bytedance.lark.pb.basic.v1.MessageSource;
import com.bytedance.lark.pb.basic.v1.SyncDataStrategy;
import com.bytedance.lark.pb.basic.v1.TranslateUrlPreviewContext;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.chat.entity.translate.TranslateLanguageSetting;
import com.ss.android.lark.export.entity.PreviewHangPoint;

import java.util.List;
import java.util.Map;

import translatedata.TranslateMessagesResult;

public interface ITranslateService {
    void setTranslateTargetLanguage(String language, IGetDataCallback<Boolean> callback);

    /**
     * Takes a SyncDataStrategy, unlike getTranslateLanguages, which takes only the callback.
     */
    void fetchTranslateLanguages(SyncDataStrategy syncDataStrategy, IGetDataCallback<TranslateLanguageSetting> callback);

    void getTranslateLanguages(IGetDataCallback<TranslateLanguageSetting> callback);

    void setTranslateDisplayRule(int translateRule, Map<String, Integer> highPriorityChatIds, IGetDataCallback<Boolean> callback);

    void setTranslateEnabled(boolean isEnabled, IGetDataCallback<Boolean> callback);

    void translateMessages(List<String> messageIds, TranslateTriggerType triggerType, String targetLanguage, List<MessageSource> messageSources, String chatId, Map<String, Integer> keyFields, boolean fetchOrigin, IGetDataCallback<TranslateMessagesResult> callback);

    /**
     * The callback receives a map of the same nested shape as previewHangPointMap.
     */
    void translateUrlPreviews(boolean fromCloud, Map<String, TranslateUrlPreviewContext> previewContextMap, Map<String, Map<String, PreviewHangPoint>> previewHangPointMap, IGetDataCallback<Map<String, Map<String, PreviewHangPoint>>> callback);

    void translateText(String text, IGetDataCallback<String> callback);

    /**
     * Tells translateMessages what started a request: a manual action, an automatic trigger or a
     * language switch.
     */
    public enum TranslateTriggerType {
        MANUAL,
        AUTO,
        SWITCH_LANGUAGE
    }
}
