package com.ss.android.lark.mail.contact.impl.contacts_email.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.lark.sdk.MailServer;
import com.ss.android.lark.app.R;
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo;
import com.ss.android.lark.passportc.api.SignInStandIn;
import com.ss.android.lark.passportc.entity.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MailContactsActivityTest {
    @Test
    public void businessCardsBindAndDelete() {
        SignInStandIn.get().signIn(new UserSession("m1", new TenantInfo("t1", "Acme")));
        MailServer.reset();
        MailServer.putContact("m1", "Ann", "ann@example.com");
        MailServer.putContact("m1", "Bo", "bo@example.com");
        MailContactsActivity activity = Robolectric.buildActivity(MailContactsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mail_contacts_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        BusinessCardViewHolder card = (BusinessCardViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Ann", card.userNameView.getText().toString());
        assertEquals("ann@example.com", card.userSubTitleView.getText().toString());
        assertTrue(card.slRoot.indexOfChild(card.cardWrapper) >= 0 && card.userAvatarView != null && card.driver != null);
        card.checkBox.performClick();
        assertTrue(activity.selected.contains("ann@example.com"));
        card.deleteView.performClick();
        assertEquals(1, activity.contacts.size());
        assertEquals(1, MailServer.contacts("m1").size());
    }
}
