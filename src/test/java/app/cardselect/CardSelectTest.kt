package app.cardselect

import android.content.Intent
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.lark.sdk.CardServer
import com.ss.android.lark.app.R
import model.BusinessCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CardSelectTest {
    private fun open(account: String): CardSelectActivity {
        val intent = Intent().putExtra(CardSelectActivity.ACCOUNT_ID, account)
        return Robolectric.buildActivity(CardSelectActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun CardSelectActivity.loadMore() {
        findViewById<TextView>(R.id.card_load_more).performClick()
        idle()
    }

    @Test
    fun cardsLoadFiftyAPageFromTheLastCard() {
        CardServer.putCards("a1", (1..120).map { BusinessCard("c$it", "Card $it", null, "$it") })
        val picker = open("a1")
        assertEquals(50, picker.findViewById<LinearLayout>(R.id.card_list).childCount)
        picker.loadMore()
        picker.loadMore()
        assertEquals("120 cards", picker.findViewById<TextView>(R.id.card_count).text.toString())
        assertEquals(listOf("0", "50", "100"), CardServer.requests)
        assertFalse(picker.findViewById<TextView>(R.id.card_load_more).isEnabled)
    }

    @Test
    fun aLastCardWithoutOffsetEndsPaging() {
        CardServer.putCards("a2", (1..60).map { BusinessCard("c$it", "Card $it", null, if (it == 50) null else "$it") })
        val picker = open("a2")
        picker.loadMore()
        assertEquals(listOf("0"), CardServer.requests)
        assertEquals(50, picker.findViewById<LinearLayout>(R.id.card_list).childCount)
    }
}
