/*
 * Adapts medal protobuf values for display: status mapping for the medal wall, and text lookup by
 * the app's current language tag.
 */
package app.helpers

import com.ss.android.lark.pb.ug.I18nVal
import com.ss.android.lark.pb.ug.MedalItem
import com.ss.android.lark.profile.ProfileDependencies
import com.ss.android.lark.profile.func.medal.wall.MedalWallAdapter
import java.util.Locale

/**
 * TAKING and any status not listed here both become WORN.
 */
fun MedalItem.MedalStatus.toWallStatus(): MedalWallAdapter.MedalStatus =
    when (this) {
        MedalItem.MedalStatus.INVALID -> MedalWallAdapter.MedalStatus.INVALID
        MedalItem.MedalStatus.VALID -> MedalWallAdapter.MedalStatus.VALID
        MedalItem.MedalStatus.TAKING -> MedalWallAdapter.MedalStatus.WORN
        else -> MedalWallAdapter.MedalStatus.WORN
    }

/**
 * 根据当前语言获取对应的国际化文本，未命中或为空时回退到默认值
 */
fun I18nVal.toLocalizedText(): String {
    val locale = ProfileDependencies.getDependency()
        .getLanguageLocaleTag()
        .lowercase(Locale.getDefault())
    // Keys are lowercased tags, e.g. "zh-CN" looks up "zh-cn"; missing or empty text falls back to
    // mdefault_val, then to "".
    return mi18n_vals[locale]?.takeIf { it.isNotEmpty() } ?: mdefault_val ?: ""
}
