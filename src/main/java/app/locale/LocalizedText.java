/*
 * Picks the entry of a language-keyed text map that matches the current app language: zh_cn for
 * Chinese, ja_jp for Japanese, en_us otherwise.
 */
package app.locale;

import java.util.Map;

import language.LanguageInfo;
import module.ModuleHolder;

public class LocalizedText {

    public static String getLocalizedText(Map<String, String> value) {
        // A null or empty map yields an empty string. A non-empty map lacking the chosen key
        // yields null.
        if (value == null || value.isEmpty()) {
            return "";
        }

        LanguageInfo language = ModuleHolder.getInstance().getLanguageInfo();
        if (language.isZh()) {
            return value.get("zh_cn");
        } else if (language.isJapanese()) {
            return value.get("ja_jp");
        } else {
            return value.get("en_us");
        }
    }


}
