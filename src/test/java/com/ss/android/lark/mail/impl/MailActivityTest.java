/*
 * Robolectric tests of the mail screen. The first seeds three inbox threads, runs actions from
 * each row's long-press menu and through the action service's execute-and-undo, and checks thread
 * labels on the server along with the toasts. The second moves between the user's mail account and
 * a shared one. It checks which setting values the LiveData observers receive, including while the
 * mail screen is stopped. The activity field is set by each test before longPressAndPick uses it.
 */
package com.ss.android.lark.mail.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.lark.pb.email.client.v1.SlideAction;
import com.bytedance.lark.pb.email.client.v1.SyncRange;
import com.bytedance.lark.sdk.MailServer;
import com.ss.android.lark.app.R;
import com.ss.android.lark.main.app.MainActivity;
import com.ss.android.lark.mail.impl.service.MailSettingService;
import com.ss.android.lark.mail.userscope.utils.ServiceCollections;
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo;
import com.ss.android.lark.passportc.api.SignInStandIn;
import com.ss.android.lark.passportc.entity.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mail.action.ArchiveThreadsAction;
import mail.action.MarkReadAction;
import mailpassport.PassportService;

@RunWith(RobolectricTestRunner.class)
public class MailActivityTest {
    private MailActivity activity;

    /**
     * Lays out the list so the row has a view holder, long-presses it, and runs each item of the
     * latest popup whose title equals title exactly. If no title matches, nothing runs.
     */
    private void longPressAndPick(int row, String title) {
        RecyclerView list = activity.findViewById(R.id.mail_thread_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(row).itemView.performLongClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            if (item.getTitle().toString().equals(title)) {
                popup.getMenu().performIdentifierAction(item.getItemId(), 0);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the thread's labels for user "m1" straight from the server, not from the screen.
     */
    private static boolean has(String thread, String label) {
        return MailServer.getThread("m1", thread).labelIds.contains(label);
    }

    @Test
    public void threadActionsChangeTheStoreShowToastsAndUndo() {
        SignInStandIn.get().signIn(new UserSession("m1", new TenantInfo("t1", "Acme")));
        MailServer.reset();
        MailServer.putLabel("m1", "INBOX", true);
        MailServer.putLabel("m1", "Work", true);
        MailServer.putLabel("m1", "urgent", false);
        // Thread "a" starts unread; all three threads start in INBOX, so the list shows a, b, c.
        MailServer.putThread("m1", "a", "A", "", "INBOX", "UNREAD");
        MailServer.putThread("m1", "b", "B", "", "INBOX");
        MailServer.putThread("m1", "c", "C", "", "INBOX");
        activity = Robolectric.buildActivity(MailActivity.class).setup().get();

        // Row 0 is thread "a".
        longPressAndPick(0, "Mark as read");
        assertFalse(has("a", "UNREAD"));
        longPressAndPick(0, "Mark as unread");
        assertTrue(has("a", "UNREAD"));
        assertEquals("Marked as unread", ShadowToast.getTextOfLatestToast());
        longPressAndPick(0, "Label urgent");
        assertTrue(has("a", "urgent"));
        // Moving to Work drops INBOX, so "a" leaves the list and row 0 becomes "b".
        longPressAndPick(0, "Move to Work");
        assertTrue(has("a", "Work") && !has("a", "INBOX"));
        assertEquals("Archived", ShadowToast.getTextOfLatestToast());
        // Row 0 is now "b"; archiving it leaves only "c", so the adapter holds one item.
        longPressAndPick(0, "Archive");
        assertTrue(has("b", "ARCHIVED"));
        assertEquals(1, activity.adapter.getItemCount());

        ServiceCollections services = ServiceCollections.current();
        // Archives "c" and undoes it straight away, so "c" keeps INBOX.
        services.getActionService().executeAndUndoLast(new ArchiveThreadsAction(services, Arrays.asList("c"), "INBOX", Arrays.asList("INBOX")));
        // Marking "b" and "c" unread is expected to toast once with the count of two.
        services.getActionService().executeAndUndoLast(new MarkReadAction(services, Arrays.asList("b", "c"), "INBOX", false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2 threads marked as unread", ShadowToast.getTextOfLatestToast());
        services.getActionService().executeAndUndoLast(new ArchiveThreadsAction(services, Arrays.asList("b"), "ARCHIVED", Arrays.asList("ARCHIVED")));
        shadowOf(Looper.getMainLooper()).idle();
        // The undo of the earlier archive still holds: "c" has INBOX and no ARCHIVED label.
        assertTrue(has("c", "INBOX") && !has("c", "ARCHIVED"));
    }

    @Test
    public void mailTabSettingsFollowTheMailAccountAndBack() {
        SignInStandIn.get().signIn(new UserSession("2901", new TenantInfo("t1", "Acme")));
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        app.get().findViewById(R.id.main_tab_bar).findViewWithTag("mail").performClick();
        // The mail activity is built from the intent the tab tap recorded; the main screen is
        // destroyed right after.
        ActivityController<MailActivity> mail = Robolectric.buildActivity(MailActivity.class, shadowOf(app.get()).getNextStartedActivity()).setup();
        activity = mail.get();
        app.destroy();

        // Settings below are read and written for whichever mail account is current.
        PassportService.get().switchAccount("2901-shared");
        MailSettingService settings = ServiceCollections.current().getMailSettingService();
        settings.setAutoCcEnabled(true);
        shadowOf(Looper.getMainLooper()).idle();
        List<Boolean> autoCc = new ArrayList<>();
        // The observer gets the current value at once (true, set on the shared account), then
        // false on 2901 and true again on return.
        settings.getAutoCcLiveData().observe(activity, autoCc::add);
        PassportService.get().switchAccount("2901");
        shadowOf(Looper.getMainLooper()).idle();
        PassportService.get().switchAccount("2901-shared");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(true, false, true), autoCc);

        // The mail screen stopped during a switch shows the current account's values on return.
        PassportService.get().switchAccount("2901");
        settings.setSlideAction(SlideAction.TRASH);
        settings.updateTripartiteSyncRange(SyncRange.ALL, null);
        shadowOf(Looper.getMainLooper()).idle();
        List<SlideAction> slide = new ArrayList<>();
        settings.getSlideActionLiveData().observe(activity, slide::add);
        // Stopping the activity makes its observers inactive, so they get no values until it
        // starts again.
        mail.pause().stop();
        List<SyncRange> syncRange = new ArrayList<>();
        // Registered while stopped, this observer receives nothing until resume, and then only the
        // value current at that moment.
        settings.getSyncRangeLiveData().observe(activity, syncRange::add);
        PassportService.get().switchAccount("2901-shared");
        settings.updateTripartiteSyncRange(SyncRange.THREE_MONTHS, null);
        // The slide list gets ARCHIVE only from the account switch, delivered on resume.
        settings.setSlideAction(SlideAction.ARCHIVE); // the shared box swipes to ARCHIVE already: nothing is sent
        shadowOf(Looper.getMainLooper()).idle();
        mail.start().resume();
        assertEquals(Arrays.asList(SlideAction.TRASH, SlideAction.ARCHIVE), slide);
        // The sync range observer sees only THREE_MONTHS: the ALL set on 2901 came before it was
        // registered and was replaced while it was inactive.
        assertEquals(Arrays.asList(SyncRange.THREE_MONTHS), syncRange);
    }
}
