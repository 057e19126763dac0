/*
 * Sends a system share intent with text, a subject and three files to the share activity. It
 * checks that these become share data, that sending to the user's own chat posts one message per
 * item, and that choosing that chat through the forward picker sends the four items again. The
 * share activity fills its views asynchronously, so text polls until a view has text. The chat
 * backend is read by the own chat id, p2p_101, for user 101.
 */
package app.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.bytedance.lark.sdk.ChatServer;
import com.ss.android.lark.app.R;
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo;
import com.ss.android.lark.passportc.api.SignInStandIn;
import com.ss.android.lark.passportc.entity.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import forward.ForwardActivity;

@RunWith(RobolectricTestRunner.class)
public class SystemShareActivityTest {
    /**
     * Writes a file with the given name in the app's files dir, its own name as content, and
     * returns a file URI. Its extension decides its kind once the MIME mappings are registered.
     */
    private static Uri file(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        return Uri.fromFile(file);
    }

    /**
     * Drains the main looper and sleeps 20 ms each turn until the view has text or 5000 ms of
     * uptime pass. It then returns whatever text is there, which may be empty.
     */
    private static String text(Activity activity, int id) {
        for (long end = SystemClock.uptimeMillis() + 5000; SystemClock.uptimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (((TextView) activity.findViewById(id)).length() > 0) {
                break;
            }
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void sharedTextAndFilesBecomeShareDataAndReachTheOwnChat() throws Exception {
        SignInStandIn.get().signIn(new UserSession("101", new TenantInfo("t1", "Acme")));
        // Mapping png and mp4 lets those files count as an image and a video; pdf has no mapping
        // here and counts as a plain file.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(file("a.png"));
        uris.add(file("b.mp4"));
        uris.add(file("c.pdf"));
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*")
                .putExtra(Intent.EXTRA_TEXT, "notes").putExtra(Intent.EXTRA_SUBJECT, "Trip")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        SystemShareActivity activity = Robolectric.buildActivity(SystemShareActivity.class, intent).setup().get();

        assertEquals("notes", text(activity, R.id.share_content));
        assertEquals("Trip", text(activity, R.id.share_title));
        assertEquals("1 images, 1 videos, 1 files", text(activity, R.id.share_attachments));

        activity.findViewById(R.id.share_to_self).performClick();
        assertEquals("Sent", text(activity, R.id.share_result));
        java.util.List<ChatServer.Message> sent = ChatServer.messages("p2p_101");
        // There are four messages: the text first, then one per attachment in order. The last
        // one's content is the pdf's URI.
        assertEquals(4, sent.size());
        assertEquals("notes", sent.get(0).content);
        assertEquals("image", sent.get(1).type);
        assertEquals(uris.get(2).toString(), sent.get(3).content);

        ((TextView) activity.findViewById(R.id.share_result)).setText("");
        activity.findViewById(R.id.share_to_chat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((TextView) activity.findViewById(R.id.share_result)).getText().toString());
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The picker is turned while the user chooses, and still lists the chats.
        ForwardActivity chats = Robolectric.buildActivity(ForwardActivity.class, picker).setup().recreate().get();
        ViewGroup rows = (ViewGroup) ((ViewGroup) chats.findViewById(android.R.id.content)).getChildAt(0);
        // Rows are TextViews in the content view's first child; the one titled with the own chat
        // id is clicked.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i)).getText().toString().equals("p2p_101")) {
                rows.getChildAt(i).performClick();
            }
        }
        assertEquals("Sent", ShadowToast.getTextOfLatestToast());
        // The expected count is the first send's count plus four items.
        assertEquals(sent.size() + 4, ChatServer.messages("p2p_101").size());
    }
}
