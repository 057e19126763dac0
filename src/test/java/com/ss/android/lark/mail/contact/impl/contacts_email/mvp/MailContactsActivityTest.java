/*
 * Robolectric test of the mail contacts screen. It seeds two contacts for user "101", starts the
 * app and reaches the screen through the mail tab with the Taps helpers, then checks that the
 * first card is bound and that its checkbox and delete act on both the screen and the server
 * store. The app is closed after each test.
 */
package com.ss.android.lark.mail.contact.impl.contacts_email.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.lark.sdk.MailServer;
import com.ss.android.lark.app.R;
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo;
import com.ss.android.lark.mail.impl.MailActivity;
import com.ss.android.lark.passportc.entity.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Taps;

@RunWith(RobolectricTestRunner.class)
public class MailContactsActivityTest {
    @After
    public void close() {
        Taps.closeApp();
    }

    @Test
    public void businessCardsBindAndDelete() {
        // Clears earlier server state, so the list holds exactly the two contacts added here.
        MailServer.reset();
        MailServer.putContact("101", "Ann", "ann@example.com");
        MailServer.putContact("101", "Bo", "bo@example.com");
        MailActivity mail = Taps.tab(Taps.startApp(new UserSession("101", new TenantInfo("t1", "Acme"))), "mail", MailActivity.class);
        MailContactsActivity activity = Taps.tap(mail, R.id.mail_open_contacts, MailContactsActivity.class);
        RecyclerView list = activity.findViewById(R.id.mail_contacts_list);
        // A RecyclerView creates no view holders until it is measured and laid out, so the list
        // gets a fixed 480 by 2000 size.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        BusinessCardViewHolder card = (BusinessCardViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Ann", card.userNameView.getText().toString());
        assertEquals("ann@example.com", card.userSubTitleView.getText().toString());
        // Checks that the card wrapper sits inside the swipe root and that the avatar and divider
        // views are bound.
        assertTrue(card.slRoot.indexOfChild(card.cardWrapper) >= 0 && card.userAvatarView != null && card.driver != null);
        card.checkBox.performClick();
        assertTrue(activity.selected.contains("ann@example.com"));
        // Deleting Ann leaves one contact, both in the screen's list and in the server's store for
        // "101".
        card.deleteView.performClick();
        assertEquals(1, activity.contacts.size());
        assertEquals(1, MailServer.contacts("101").size());
    }
}
