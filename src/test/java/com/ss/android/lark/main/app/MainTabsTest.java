/*
 * Robolectric tests of the main screen's tab bar, the moments badge and the feed plus menu, with
 * two signed-in users and MainActivity started before each test. tabs() turns the bar into a
 * space-separated list of child tags, and badge() finds the badge inside the tab tagged moments.
 * Tests add custom tabs through the main container fragment's tab data manager, set badge values
 * on the moments server, switch feature gates and press views. Badge resets run on the core serial
 * thread, so tests idle that looper before the main one wherever a tab change is involved.
 */
package com.ss.android.lark.main.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.lark.sdk.MomentsServer;
import com.norriren.framework.thread.CoreThreadPool;
import com.ss.android.lark.app.R;
import com.ss.android.lark.calendar.impl.features.calendars.CalendarActivity;
import com.ss.android.lark.featuregating.FeatureGatingModule;
import com.ss.android.lark.main.app.fragment.phone.MainContainerFragment;
import com.ss.android.lark.maintab.export.TabAppInfo;
import com.ss.android.lark.maintab.export.TabAppType;
import com.ss.android.lark.moments.impl.mainview.MomentsTabPageFragment;
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo;
import com.ss.android.lark.passportc.api.SignInStandIn;
import com.ss.android.lark.passportc.entity.UserSession;
import com.ss.android.lark.statistics.Statistics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.invite.feedmenu.InviteEntryHelper;
import app.invite.feedmenu.InvitePageActivity;
import mainboot.BootMileStones;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private ActivityController<MainActivity> app;
    private MainActivity activity;

    @Before
    public void start() {
        // Two sessions are signed in so that the tab test can switch between users 101 and 202.
        SignInStandIn.get().signIn(new UserSession("101", new TenantInfo("t1", "Acme")),
                new UserSession("202", new TenantInfo("t2", "Globex")));
        app = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        activity = app.get();
        // Runs the work posted during setup, such as the first build of the tab bar, before any
        // test reads it.
        idle();
    }

    /**
     * A tab change resets the moments badge on the serial thread: let that reach the UI before the
     * next test. The app is closed so that no later sign-in reaches it.
     */
    @After
    public void settle() {
        shadowOf(CoreThreadPool.getSerialTaskHandler().getLooper()).idle();
        idle();
        app.destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds one string from the tag of each child of the bar, each followed by a space, and trim
     * drops the last space; five built-in tabs give "feed calendar mail docs moments".
     */
    private String tabs() {
        LinearLayout bar = activity.findViewById(R.id.main_tab_bar);
        StringBuilder keys = new StringBuilder();
        for (int i = 0; i < bar.getChildCount(); i++) {
            keys.append(bar.getChildAt(i).getTag()).append(' ');
        }
        return keys.toString().trim();
    }

    private TextView badge() {
        // The badge is looked up inside the moments tab, so it stays reachable after other tabs
        // are added to the bar.
        return activity.findViewById(R.id.main_tab_bar).findViewWithTag("moments").findViewById(R.id.main_tab_badge);
    }

    @Test
    public void tabBarFollowsTheSignedInUser() {
        MainContainerFragment main = (MainContainerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertEquals("feed calendar mail docs moments", tabs());

        // A custom tab is appended after the built-in tabs.
        main.getTabDataManager().addTabApp(new TabAppInfo("okr", "OKR", TabAppType.APP_TYPE_CUSTOM, TabAppInfo.BizType.WEB));
        idle();
        assertEquals("feed calendar mail docs moments okr", tabs());

        // Custom tabs belong to the user who added them: after switching to 202 only the built-in
        // tabs are left, and 202 gets its own custom tab.
        SignInStandIn.get().switchTo("202");
        idle();
        assertEquals("feed calendar mail docs moments", tabs());
        main.getTabDataManager().addTabApp(new TabAppInfo("wiki", "Wiki", TabAppType.APP_TYPE_CUSTOM, TabAppInfo.BizType.WEB));
        idle();
        assertEquals("feed calendar mail docs moments wiki", tabs());

        // Switching back to 101 restores okr and drops wiki.
        SignInStandIn.get().switchTo("101");
        idle();
        assertEquals("feed calendar mail docs moments okr", tabs());

        activity.findViewById(R.id.main_tab_bar).findViewWithTag("calendar").performClick();
        // Pressing the calendar tab starts CalendarActivity, checked through the next started
        // intent.
        assertEquals(CalendarActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void momentsBadgeShowsCountOrDotAndResetsOnFirstTabChange() {
        // Three badge states: a count of 3 shows "3", a count of 0 with true shows an empty but
        // visible badge, and 0 with false hides it.
        MomentsServer.setBadge(3, false);
        idle();
        assertEquals(View.VISIBLE, badge().getVisibility());
        assertEquals("3", badge().getText().toString());
        MomentsServer.setBadge(0, true);
        idle();
        assertEquals(View.VISIBLE, badge().getVisibility());
        assertEquals("", badge().getText().toString());
        MomentsServer.setBadge(0, false);
        idle();
        assertEquals(View.GONE, badge().getVisibility());

        // The count is set to 5 before the first tab change, and the change resets it to hidden.
        MomentsServer.setBadge(5, false);
        activity.findViewById(R.id.main_tab_bar).findViewWithTag("moments").performClick();
        // The reset runs on the serial thread, so that looper is idled first and the main looper
        // second to bring its result to the view.
        shadowOf(CoreThreadPool.getSerialTaskHandler().getLooper()).idle();
        idle();
        // Pressing the moments tab also shows MomentsTabPageFragment as the container's tab
        // content.
        assertEquals(0, BootMileStones.INSTANCE.count());
        assertEquals(View.GONE, badge().getVisibility());
        MainContainerFragment main = (MainContainerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(main.getChildFragmentManager().findFragmentById(R.id.main_tab_content) instanceof MomentsTabPageFragment);

        // After that first reset, a new count of 2 shows again when the next tab change, to feed,
        // occurs.
        MomentsServer.setBadge(2, false);
        activity.findViewById(R.id.main_tab_bar).findViewWithTag("feed").performClick();
        shadowOf(CoreThreadPool.getSerialTaskHandler().getLooper()).idle();
        idle();
        assertEquals("2", badge().getText().toString());

        // A custom tab is added before moments is pressed again; this time the count of 4 stays
        // visible, because only the first tab change resets the badge.
        main.getTabDataManager().addTabApp(new TabAppInfo("notes", "Notes", TabAppType.APP_TYPE_CUSTOM, TabAppInfo.BizType.WEB));
        idle();
        MomentsServer.setBadge(4, false);
        activity.findViewById(R.id.main_tab_bar).findViewWithTag("moments").performClick();
        shadowOf(CoreThreadPool.getSerialTaskHandler().getLooper()).idle();
        idle();
        assertEquals(View.VISIBLE, badge().getVisibility());
        assertEquals("4", badge().getText().toString());
    }

    @Test
    public void feedPlusMenuOpensInvitePagesAndSendsHits() {
        // Feature gates decide which invite items the plus menu holds and how the people item is
        // titled.
        FeatureGatingModule.FeatureGatingService gates = FeatureGatingModule.getFeatureGatingService();
        gates.setEnable(InviteEntryHelper.TEAM_INVITE, true);
        gates.setEnable(InviteEntryHelper.FEED_INVITE, true);
        gates.setEnable(InviteEntryHelper.INVITE_ENTRY, true);
        gates.setEnable(InviteEntryHelper.INVITE_TITLE, false);
        gates.setEnable(InviteEntryHelper.INVITE_PEOPLE_ENTRY, true);

        // Pressing plus fills the menu, whose items are found by their tags.
        activity.findViewById(R.id.main_plus).performClick();
        LinearLayout menu = activity.findViewById(R.id.main_plus_menu);
        TextView addContact = menu.findViewWithTag("add_contact");
        TextView addMember = menu.findViewWithTag("add_member");
        // With the title gate off the people item reads "Invite people"; turning that gate on
        // below changes it to "Invite to join".
        assertEquals("Invite people", addContact.getText().toString());
        assertEquals("Invite team members", addMember.getText().toString());
        // The team item carries a drawable on its left.
        assertNotNull(addMember.getCompoundDrawables()[0]);

        // Pressing the team item opens InvitePageActivity on its TEAM page and records the click
        // as a feed_plus_click event.
        addMember.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(InvitePageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(InvitePageActivity.TEAM, page.getStringExtra(InvitePageActivity.PAGE));
        assertTrue(Statistics.sentEvents().contains("feed_plus_click {\"click\":\"add_invite_member\",\"target\":\"none\"}"));

        activity.findViewById(R.id.main_plus).performClick();
        ((TextView) menu.findViewWithTag("add_contact")).performClick();
        page = shadowOf(activity).getNextStartedActivity();
        assertEquals(InvitePageActivity.PEOPLE, page.getStringExtra(InvitePageActivity.PAGE));
        assertTrue(Statistics.sentEvents().contains("invite_entry_type {\"type\":2}"));

        // With the team gate off, a rebuilt menu holds no team item.
        gates.setEnable(InviteEntryHelper.TEAM_INVITE, false);
        activity.findViewById(R.id.main_plus).performClick();
        assertNull(menu.findViewWithTag("add_member"));

        gates.setEnable(InviteEntryHelper.INVITE_TITLE, true);
        // The menu is still open from the press above, so two presses are needed to open it anew
        // and read the item under the changed title gate.
        activity.findViewById(R.id.main_plus).performClick();
        activity.findViewById(R.id.main_plus).performClick();
        assertEquals("Invite to join", ((TextView) menu.findViewWithTag("add_contact")).getText().toString());
    }
}
