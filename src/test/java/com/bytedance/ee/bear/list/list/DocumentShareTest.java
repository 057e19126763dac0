/*
 * Checks the share path from a document row. A long press opens the export sheet fragment, and a
 * pick closes the sheet and shows a panel dialog. That panel's send row then starts the chat
 * picker for a result. The list activity is kept in a field, so a second share() in the same test
 * reuses the running app and only repeats the long press. JUnit makes a new instance for each
 * test, so each test starts from a fresh list, and Taps.closeApp tears the app down afterwards.
 */
package com.bytedance.ee.bear.list.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.lark.sdk.ChatServer;
import com.bytedance.lark.sdk.DocsServer;
import com.bytedance.lark.sdk.MessageServer;
import com.ss.android.lark.app.R;
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo;
import com.ss.android.lark.passportc.entity.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import forward.ForwardActivity;
import sheet.share.export.ExportShareSheet;
import start.Taps;

/** A document's share action in the docs list: the export sheet, then the share panel's send to chat. */
@RunWith(RobolectricTestRunner.class)
public class DocumentShareTest {
    @After
    public void close() {
        Taps.closeApp();
    }

    private DocumentListActivity docs;

    /** Main screen, docs tab, a long press on the document "Plan": the export sheet. */
    private ExportShareSheet share() {
        // Seeds the server and starts the app only on the first call in a test. Later calls
        // long-press the same row again.
        if (docs == null) {
            DocsServer.reset();
            DocsServer.putDoc("161", new DocsServer.Doc("d1", "Plan", 0, null, "161", 0, "plan"));
            docs = Taps.tab(Taps.startApp(new UserSession("161", new TenantInfo("t1", "Acme"))), "docs", DocumentListActivity.class);
        }
        RecyclerView list = docs.findViewById(R.id.docs_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // The row is laid out first so that the holder at position 0 exists for the long press.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // The sheet is added by a fragment transaction. Running pending transactions and idling
        // the main looper lets the lookup by tag find it before share() returns.
        docs.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return (ExportShareSheet) docs.getSupportFragmentManager().findFragmentByTag("export_share");
    }

    private static TextView pick(ExportShareSheet sheet, int index) {
        // Child 0 of the sheet's root is the title and child 1 is the row of choices, so index 0
        // picks the picture choice and 1 the text choice.
        ViewGroup row = (ViewGroup) ((ViewGroup) sheet.requireView()).getChildAt(1);
        return row.getChildAt(index).findViewById(R.id.export_item_text);
    }

    /** The panel's first row, tapped after the pick. */
    private static TextView sendToChat(ExportShareSheet sheet, int index) {
        pick(sheet, index).performClick();
        ShadowLooper.idleMainLooper();
        // A pick dismisses the sheet before the panel dialog appears.
        assertFalse(sheet.isAdded());
        ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        return (TextView) ((ViewGroup) rows.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void exportSheetOffersPictureOrTextAndACancelSharesNothing() {
        ExportShareSheet sheet = share();
        assertEquals("Share", ((TextView) ((ViewGroup) sheet.requireView()).getChildAt(0)).getText().toString());
        assertEquals("Picture", pick(sheet, 0).getText().toString());
        assertEquals("Text", pick(sheet, 1).getText().toString());
        Dialog sheetDialog = sheet.requireDialog();
        // After the cancel, the sheet's own dialog is still the latest dialog, so cancelling
        // opened no panel.
        sheetDialog.cancel();
        ShadowLooper.idleMainLooper();
        assertSame(sheetDialog, ShadowDialog.getLatestDialog());

        // share() again reuses the open list, and picking the picture choice leads to the
        // send-to-chat row.
        assertEquals("Send to chat", sendToChat(share(), 0).getText().toString());
    }

    @Test
    public void sendToChatListsTheUsersChatsByNameAndPostsTheDocumentToThePickedOne() {
        // Only Team and Design include user 161, so the picker lists those two and leaves Board
        // out.
        String team = MessageServer.createChat("Team", Arrays.asList("162", "161")).id;
        MessageServer.createChat("Board", Arrays.asList("162"));
        MessageServer.createChat("Design", Arrays.asList("161"));
        sendToChat(share(), 1).performClick();
        // The send row starts the picker with startActivityForResult. Its intent is used to build
        // the picker here and again at the end of the test.
        Intent picker = shadowOf(docs).getNextStartedActivityForResult().intent;
        assertEquals(ForwardActivity.class.getName(), picker.getComponent().getClassName());
        ActivityController<ForwardActivity> picking = Robolectric.buildActivity(ForwardActivity.class, picker).setup();
        ForwardActivity forward = picking.get();
        ViewGroup chats = (ViewGroup) ((ViewGroup) forward.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, chats.getChildCount());
        assertEquals("Design", ((TextView) chats.getChildAt(0)).getText().toString());
        assertEquals("Team", ((TextView) chats.getChildAt(1)).getText().toString());
        chats.getChildAt(1).performClick();
        // Tapping Team posts the document's title as that chat's newest message.
        assertEquals("Plan", ChatServer.messages(team).get(ChatServer.messages(team).size() - 1).content);
        picking.destroy();
        // The picker opened again with nothing left to send closes at once.
        assertTrue(Robolectric.buildActivity(ForwardActivity.class, picker).setup().get().isFinishing());
    }
}
