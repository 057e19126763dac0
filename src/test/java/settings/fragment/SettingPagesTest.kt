package settings.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.ss.android.vc.lark.setting.VideoChatSetting.RecordLayoutType
import com.ss.android.vc.lark.setting.VideoChatSettingActivity
import com.ss.android.vc.lark.setting.VideoChatSettingView
import com.ss.android.vc.meeting.module.reaction.settingview.IReactionDisplayModeSettingsListener
import com.ss.android.vc.meeting.module.subtitle.setting.language.ILanguageChangedListener
import com.ss.android.vc.meeting.module.subtitle.setting.language.SubtitleLangSetting
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingPagesTest {
    private val chosen = mutableListOf<Any>()

    private fun rows(view: View): List<CompoundButton> = when (view) {
        is CompoundButton -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Opens [page] with [args], checks what it shows checked, picks row [pick], and goes back. */
    private fun pickOn(page: Class<out Fragment>, args: Map<String, Any>, checked: String?, pick: Int) {
        val activity = Robolectric.buildActivity(VideoChatSettingActivity::class.java, VideoChatSettingActivity.intent(
            RuntimeEnvironment.getApplication(), page, bundleOf(*args.toList().toTypedArray()))).setup().get()
        val rows = rows(activity.findViewById(android.R.id.content))
        assertEquals(checked, rows.firstOrNull { it.isChecked }?.text?.toString())
        rows[pick].performClick()
        @Suppress("DEPRECATION") activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun eachPageShowsItsSettingReturnsTheChoiceAndGoesBackThroughTheRouter() {
        pickOn(RecordLayoutSettingFragment::class.java, mapOf("type" to RecordLayoutType.GALLERY,
            "call_back" to object : VideoChatSettingView.IRecordLayoutCallback {
                override fun onRecordLayoutChanged(type: RecordLayoutType) { chosen += type }
            }), "Gallery", 2)
        pickOn(ReactionSettingFragment::class.java, mapOf("listener" to object : IReactionDisplayModeSettingsListener {
            override fun onDisplayModeChanged(mode: Int) { chosen += mode }
        }), "Show on videos", 2)
        pickOn(SubtitleLanguageFragment::class.java, mapOf("settings" to SubtitleLangSetting(listOf("en", "ja"), "ja"),
            "call_back" to object : ILanguageChangedListener {
                override fun onLanguageChanged(language: String) { chosen += language }
            }), "ja", 0)
        val settings = object : VideoChatSettingView.ISettingCallback {
            override fun onSettingChanged(key: String, enabled: Boolean) { chosen += "$key=$enabled" }
        }
        SettingsHostFragment.setSettingCallback(settings)
        pickOn(SettingsHostFragment::class.java, mapOf("settings" to linkedMapOf("Lock meeting" to false)), null, 0)
        pickOn(SettingFragment::class.java, mapOf("settings" to linkedMapOf("Mirror video" to true), "call_back" to settings), "Mirror video", 0)
        pickOn(SettingPageFragment::class.java, mapOf("settings" to linkedMapOf("Show names" to false), "call_back" to settings), null, 0)
        assertEquals(listOf(RecordLayoutType.SHARE_ONLY, 2, "en", "Lock meeting=true", "Mirror video=false", "Show names=true"), chosen)
    }
}
