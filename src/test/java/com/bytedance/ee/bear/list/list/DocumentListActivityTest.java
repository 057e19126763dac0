/*
 * Drives the documents list under Robolectric. Documents are seeded per user in DocsServer, and
 * the list is reached by tapping the main screen's docs tab. The list screen is built from the
 * intent the main screen started, and the main screen is then destroyed. The test checks the rows,
 * taps a locked row and an open one, then switches the signed-in user and pauses and resumes the
 * screen so the list reloads for that user.
 */
package com.bytedance.ee.bear.list.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ee.bear.NodeType;
import com.bytedance.ee.bear.list.dto.Document;
import com.bytedance.lark.sdk.DocsServer;
import com.ss.android.lark.app.R;
import com.ss.android.lark.main.app.MainActivity;
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo;
import com.ss.android.lark.passportc.api.SignInStandIn;
import com.ss.android.lark.passportc.entity.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class DocumentListActivityTest {
    /**
     * Builds a server document whose third field is always 7, so "d1" gives owner "owner-d1" and a
     * seventh field of "shortcut-d1". The test later reads the 7 back through getNodeType.
     */
    private static DocsServer.Doc doc(String id, String title, String parent, int type) {
        return new DocsServer.Doc(id, title, 7, parent, "owner-" + id, type, "shortcut-" + id);
    }

    private static void tap(DocumentListActivity activity, int row) {
        RecyclerView list = activity.findViewById(R.id.docs_list);
        // The list must be measured and laid out before findViewHolderForAdapterPosition can
        // return a holder. Without this the lookup gives null and the click fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    @Test
    public void showsTheUsersDocumentsAndGuardsLockedOnes() {
        // Two sessions are signed in. The list first shows user 401's documents, and the later
        // switchTo moves to 402.
        SignInStandIn.get().signIn(new UserSession("401", new TenantInfo("t1", "Acme")), new UserSession("402", new TenantInfo("t2", "Globex")));
        DocsServer.reset();
        DocsServer.putDoc("401", doc("d1", "Plan", null, 0));
        DocsServer.putDoc("401", doc("d2", "Secret", "4", NodeType.SHORTCUT));
        DocsServer.putDoc("402", doc("d3", "Budget", "1", 0));
        // Revoking d2's key leaves d2 in the list but makes opening it fail.
        DocsServer.revokeKey("d2");
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        app.get().findViewById(R.id.main_tab_bar).findViewWithTag("docs").performClick();
        ActivityController<DocumentListActivity> controller = Robolectric.buildActivity(DocumentListActivity.class, shadowOf(app.get()).getNextStartedActivity()).setup();
        app.destroy();
        DocumentListActivity activity = controller.get();

        Document plan = activity.view.adapter.getData().get(0);
        assertEquals("Plan", plan.getDisplayTitle());
        assertEquals("owner-d1", plan.getOwnerId());
        assertEquals(7, plan.getNodeType());
        // A null parent comes back as 0, while the string "4" for the second document is read back
        // as 4.
        assertEquals(0, plan.getParentId());
        Document secret = activity.view.adapter.getData().get(1);
        assertEquals("shortcut-d2", secret.getNodeName());
        assertEquals("Secret", secret.getDisplayTitle());
        assertEquals(4, secret.getParentId());

        tap(activity, 1);
        assertEquals("The document's key is invalid; it cannot be opened", ShadowToast.getTextOfLatestToast());
        // The locked row only shows the toast and leaves the opened label empty.
        assertEquals("", ((TextView) activity.findViewById(R.id.docs_opened)).getText().toString());
        tap(activity, 0);
        assertEquals("Plan", ((TextView) activity.findViewById(R.id.docs_opened)).getText().toString());

        SignInStandIn.get().switchTo("402");
        // Pause and resume is what reloads the list for the switched user, after which only 402's
        // single document remains.
        controller.pause().resume();
        assertEquals(1, activity.view.adapter.getItemCount());
        assertEquals("Budget", activity.view.adapter.getData().get(0).getDisplayTitle());
    }
}
