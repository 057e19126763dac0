/*
 * Robolectric tests open mail search for user "m1" with seeded labels and threads and check the
 * result list by the view type of each adapter row. They cover the start row, search history, the
 * folder/label filter, the offline path with retry, spam, and load-more. openSearch resets
 * MailServer, seeds data, builds MailActivity and opens the search fragment. rows() waits for
 * results by polling the main looper, and row() lays out the results list so view holders exist
 * for clicks and view checks.
 */
package mail.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.lark.sdk.MailServer;
import com.ss.android.lark.app.R;
import com.ss.android.lark.mail.impl.MailActivity;
import com.ss.android.lark.mail.impl.MailFeatureGatingKey;
import com.ss.android.lark.mail.impl.home.threadlist.listitem.MailItemView;
import com.ss.android.lark.mail.impl.search.filter.dialog.FolderLabelFragment;
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo;
import com.ss.android.lark.passportc.api.SignInStandIn;
import com.ss.android.lark.passportc.entity.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MailSearchTest {
    private MailActivity activity;
    private MailSearchFragment page;

    @Before
    public void openSearch() {
        // Thread and label data below is keyed by "m1", the signed-in user.
        SignInStandIn.get().signIn(new UserSession("m1", new TenantInfo("t1", "Acme")));
        // Clears data from earlier tests before seeding, so row counts start from a known state.
        MailServer.reset();
        MailServer.putLabel("m1", "INBOX", true);
        MailServer.putThread("m1", "t1", "Trip plan", "Flights", "INBOX");
        // t2 is in both INBOX and SHARE with VIEW permission, and t3 is only in SPAM, so the two
        // searches for "trip" and "spam" reach different threads.
        MailServer.putThread("m1", "t2", "Trip photos", "Beach", "INBOX", "SHARE");
        MailServer.setPermission("m1", "t2", "VIEW");
        MailServer.putThread("m1", "t3", "Trip spam", "Win", "SPAM");
        activity = Robolectric.buildActivity(MailActivity.class).setup().get();
        open();
    }

    private void open() {
        // Tapping search commits the search fragment; idle() runs the commit before the fragment
        // is read from its container.
        activity.findViewById(R.id.mail_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page = (MailSearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mail_search_container);
    }

    private List<Integer> rows() {
        // While the adapter holds just one row of type 2, which is the type the load-more test
        // expects as the last row, it sleeps 10 ms and drains the looper, up to 200 times or about
        // 2 seconds.
        for (int i = 0; i < 200 && page.resultAdapter.getItemViewType(0) == 2 && page.resultAdapter.getItemCount() == 1; i++) {
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Returns the view type of every row, so assertions check both the kinds of rows and their
        // order.
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < page.resultAdapter.getItemCount(); i++) {
            types.add(page.resultAdapter.getItemViewType(i));
        }
        return types;
    }

    private RecyclerView.ViewHolder row(int position) {
        RecyclerView list = page.requireView().findViewById(R.id.mail_search_results);
        // Measuring and laying out at 480 by 4000 px makes the RecyclerView bind rows; without
        // layout, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void startRowSearchesAndReopenedHistoryRepeatsIt() {
        EditText input = page.requireView().findViewById(R.id.mail_search_input);
        // Typing alone shows a single start row of type 7; tapping it runs the search, giving a
        // list with two thread rows of type 1.
        input.setText("trip");
        assertEquals(List.of(7), rows());
        row(0).itemView.performClick();
        assertEquals(List.of(4, 1, 1, 5, 10), rows());
        // The thread item at row 1 has its actions disabled.
        assertFalse(((MailItemView) row(1).itemView).isActionsEnabled());

        // Leaving and reopening search replaces the fragment, so the input and list are looked up
        // again.
        activity.getSupportFragmentManager().popBackStackImmediate();
        open();
        input = page.requireView().findViewById(R.id.mail_search_input);
        RecyclerView history = page.requireView().findViewById(R.id.mail_search_history);
        // The history list needs its own layout before its first entry can be tapped.
        history.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        history.layout(0, 0, 480, 800);
        history.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the history entry puts "trip" back in the input and repeats the same search.
        assertEquals("trip", input.getText().toString());
        assertEquals(List.of(4, 1, 1, 5, 10), rows());
    }

    @Test
    public void folderLabelFilterKeepsThePickedLabelsThreads() {
        MailServer.putLabel("m1", "Work", true);
        MailServer.putThread("m1", "t4", "Trip budget", "Costs", "Work");
        Button filter = page.requireView().findViewById(R.id.mail_search_filter);
        filter.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FolderLabelFragment dialog = (FolderLabelFragment) page.getChildFragmentManager().findFragmentById(R.id.mail_search_filter_container);
        ListView labels = dialog.requireView().findViewById(R.id.mail_folder_label_list);
        // The label dialog lists three entries; picking position 2 selects "Work", puts it on the
        // filter button and closes the dialog.
        assertEquals(3, labels.getCount());
        labels.performItemClick(labels.getAdapter().getView(2, null, labels), 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Work", filter.getText().toString());
        assertTrue(page.getChildFragmentManager().getFragments().isEmpty());

        // With the Work filter, only one thread row remains, and it is t4.
        page.search("trip");
        assertEquals(List.of(4, 1, 5, 10), rows());
        assertEquals("t4", page.resultAdapter.getThread(1).getId());
    }

    @Test
    public void offlineRetryEmptyAndTrashAndSpam() {
        // With the cache gate and setting on, an offline search shows rows of types 6 and 8, and
        // row 1 shows the no-network cache entry.
        MailServer.setGate("m1", MailFeatureGatingKey.FEATURE_KEY_MAIL_CACHE, true);
        MailServer.setSetting("m1", "cache_enabled", true);
        MailServer.setOffline(true);
        page.search("trip");
        assertEquals(List.of(6, 8), rows());
        assertEquals(View.VISIBLE, row(1).itemView.findViewById(R.id.mail_search_no_net_cache_entry).getVisibility());

        MailServer.setOffline(false);
        // After going back online, the retry button in row 0 reruns the search and gives the full
        // online result.
        row(0).itemView.findViewById(R.id.mail_search_remote_search_retry_item_button).performClick();
        assertEquals(List.of(4, 1, 1, 5, 10), rows());

        // Searching "spam" first shows rows of types 3 and 11; tapping row 1 gives one thread row
        // whose actions are disabled.
        page.search("spam");
        assertEquals(List.of(3, 11), rows());
        row(1).itemView.performClick();
        assertEquals(List.of(4, 1, 5), rows());
        assertFalse(((MailItemView) row(1).itemView).isActionsEnabled());
    }

    @Test
    public void loadMoreShowsAndHidesTheLoadingRow() {
        // 25 threads match "note", which is more than the first page holds.
        for (int i = 0; i < 25; i++) {
            MailServer.putThread("m1", "n" + i, "Note " + i, "", "INBOX");
        }
        page.search("note");
        List<Integer> first = rows();
        // The first page has 22 rows ending in a type-2 loading row, and the adapter still reports
        // more to load.
        assertEquals(22, first.size());
        assertEquals(2, (int) first.get(21));
        assertTrue(page.resultAdapter.shouldLoadMore());

        MailServer.setOffline(true);
        page.loadMore();
        // An offline load-more collapses the loading row at position 21 to height 0 instead of
        // removing it.
        assertEquals(0, row(21).itemView.getLayoutParams().height);
        MailServer.setOffline(false);
        page.loadMore();
        // Once online, load-more grows the list to 28 rows, with a type-5 row at position 26.
        assertEquals(28, rows().size());
        assertEquals(5, (int) rows().get(26));
    }
}
