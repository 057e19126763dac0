/*
 * Checks the business card picker opened from the mail tab's contacts screen. It checks that the
 * picker loads fifty cards a page, asking for the next page with the last card's value, and stops
 * paging when a page comes back short or its last card has no value. It also checks that an
 * account without cards shows its empty text. Tests seed the card backend for one account, open
 * the picker through the app's own taps, then read the list, the count label and the values the
 * backend was asked with. Taps.closeApp runs after each test, so the next one starts a fresh app.
 */
package app.cardselect

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.lark.sdk.CardServer
import com.ss.android.lark.app.R
import com.ss.android.lark.mail.contact.impl.contacts_email.mvp.MailContactsActivity
import com.ss.android.lark.mail.impl.MailActivity
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo
import com.ss.android.lark.passportc.entity.UserSession
import model.BusinessCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Taps

@RunWith(RobolectricTestRunner::class)
class CardSelectTest {
    @After
    fun close() = Taps.closeApp()

    /** Main screen, mail tab, contacts, business cards: the cards of the signed-in user's account. */
    private fun open(account: String): CardSelectActivity {
        val mail = Taps.tab(Taps.startApp(UserSession(account, TenantInfo("t1", "Acme"))), "mail", MailActivity::class.java)
        return Taps.tap(Taps.tap(mail, R.id.mail_open_contacts, MailContactsActivity::class.java), R.id.mail_open_cards, CardSelectActivity::class.java)
    }

    /**
     * Runs the pending main-looper tasks, so whatever a click requested is bound before the test
     * reads the views.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Clicks load-more, then drains the looper, so each call finishes one page request and its
     * rendering.
     */
    private fun CardSelectActivity.loadMore() {
        findViewById<TextView>(R.id.card_load_more).performClick()
        idle()
    }

    @Test
    fun cardsLoadFiftyAPageFromTheLastCard() {
        // 120 cards whose fourth field is their own number, so the last card of each page carries
        // the value for the next request.
        CardServer.putCards("301", (1..120).map { BusinessCard("c$it", "Card $it", null, "$it") })
        val picker = open("301")
        assertEquals(50, picker.findViewById<LinearLayout>(R.id.card_list).childCount)
        picker.loadMore()
        picker.loadMore()
        assertEquals("120 cards", picker.findViewById<TextView>(R.id.card_count).text.toString())
        // The three requests are "0" for the first page, then "50" and "100", the values of card
        // 50 and card 100, which end the earlier pages; 120 cards fill pages of 50, 50 and 20.
        assertEquals(listOf("0", "50", "100"), CardServer.requests)
        // The short third page leaves load-more disabled.
        assertFalse(picker.findViewById<TextView>(R.id.card_load_more).isEnabled)
    }

    @Test
    fun aLastCardWithoutOffsetEndsPaging() {
        // Card 50, the last card of the first page, has a null value, so there is nothing to ask
        // the next page with.
        CardServer.putCards("302", (1..60).map { BusinessCard("c$it", "Card $it", null, if (it == 50) null else "$it") })
        val picker = open("302")
        picker.loadMore()
        // The click sends no new request, and the list keeps only the first fifty of the sixty
        // cards.
        assertEquals(listOf("0"), CardServer.requests)
        assertEquals(50, picker.findViewById<LinearLayout>(R.id.card_list).childCount)
    }

    @Test
    fun anAccountWithoutCardsSaysSo() {
        // No cards were put for account 303, so the count label shows its empty text instead of a
        // number.
        assertEquals("No business cards", open("303").findViewById<TextView>(R.id.card_count).text.toString())
    }
}
