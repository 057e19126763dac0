/*
 * Checks display helpers for medals and localized text, and the status bar colour setter that a
 * policy switch can block. The localized text follows the UI language set through Robolectric
 * qualifiers. It falls back to the default when that language's entry is empty, and to an empty
 * string when there is no entry and no default. The @After turns the policy back off, so its state
 * does not carry into other tests.
 */
package app.helpers

import android.app.Activity
import android.graphics.Color
import com.ss.android.lark.forsetiutils.ForsetiChecker
import com.ss.android.lark.main.app.MainActivity
import com.ss.android.lark.pb.ug.I18nVal
import com.ss.android.lark.pb.ug.MedalItem
import com.ss.android.lark.profile.func.medal.wall.MedalWallAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    @After
    fun policyOff() = ForsetiChecker.setPolicy(false, emptySet())

    @Test
    fun medalStatusAndI18nTextFollowTheUiLanguage() {
        // TAKING maps to the wall's WORN, while VALID keeps its name.
        assertEquals(MedalWallAdapter.MedalStatus.WORN, MedalItem.MedalStatus.TAKING.toWallStatus())
        assertEquals(MedalWallAdapter.MedalStatus.VALID, MedalItem.MedalStatus.VALID.toWallStatus())
        val text = I18nVal(mapOf("en_us" to "Star", "zh_cn" to "星", "ja_jp" to ""), "Default")
        // With no qualifiers set, the en_us entry is picked.
        assertEquals("Star", text.toLocalizedText())
        RuntimeEnvironment.setQualifiers("+zh-rCN")
        assertEquals("星", text.toLocalizedText())
        RuntimeEnvironment.setQualifiers("+ja-rJP")
        // The ja_jp entry is an empty string, so the default text is used instead.
        assertEquals("Default", text.toLocalizedText())
        // An empty map with a null default gives an empty string rather than null.
        assertEquals("", I18nVal(emptyMap(), null).toLocalizedText())
    }

    @Test
    fun statusBarColourIsSetUnlessTheHookGuardsTheMainScreen() {
        val app = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = app.get()
        val other = Robolectric.buildActivity(Activity::class.java).setup().get()
        // With the policy on and an empty set, the main screen's window keeps its colour, while a
        // plain activity's window turns red.
        ForsetiChecker.setPolicy(true, emptySet())
        StatusBarUtil.setStatusBarColorSafely(main.window, Color.RED)
        StatusBarUtil.setStatusBarColorSafely(other.window, Color.RED)
        assertNotEquals(Color.RED, main.window.statusBarColor)
        assertEquals(Color.RED, other.window.statusBarColor)

        // With the policy off, making the main screen's status bar transparent goes through.
        ForsetiChecker.setPolicy(false, emptySet())
        StatusBarUtil.setTransparentStatusBar(main)
        assertEquals(Color.TRANSPARENT, main.window.statusBarColor)
        // Destroys the main activity so its lifecycle ends within this test.
        app.destroy()
    }
}
