// Stand-in for the server's machine translation: translates from a phrase table kept in memory
// (filled by whoever runs the app), per target language; it keeps the user's target language.
package com.bytedance.lark.sdk;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TranslateServer {
    private static final Map<String, String> PHRASES = new ConcurrentHashMap<>();
    private static volatile String targetLanguage = "en";

    private TranslateServer() {
    }

    public static void putPhrase(String text, String language, String translation) {
        PHRASES.put(language + "\n" + text, translation);
    }

    /** The translation of text into the language, or null when the table has none. */
    public static String translate(String text, String language) {
        return PHRASES.get(language + "\n" + text);
    }

    public static List<String> getLanguages() {
        return Arrays.asList("en", "zh", "ja");
    }

    public static String getTargetLanguage() {
        return targetLanguage;
    }

    public static void setTargetLanguage(String language) {
        targetLanguage = language;
    }
}
