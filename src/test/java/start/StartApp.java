/*
 * Dumps MainActivity's visible view tree after one sign-in, as an indented list of class names,
 * resource ids and texts.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.lark.main.app.MainActivity;
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo;
import com.ss.android.lark.passportc.api.SignInStandIn;
import com.ss.android.lark.passportc.entity.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app in its host, Robolectric: signs one user in through the sign-in stand-in
 * (-Duser.id, -Dtenant.name), launches MainActivity and prints the main screen's views.
 * Run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // Without the system properties, the user id is "1" and the tenant name is "My Team".
        SignInStandIn.get().signIn(new UserSession(System.getProperty("user.id", "1"),
                new TenantInfo("t1", System.getProperty("tenant.name", "My Team"))));
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        // The main looper is drained so the printed tree includes work posted during setup.
        shadowOf(Looper.getMainLooper()).idle();
        print(app.get().getWindow().getDecorView(), "");
        // The activity is destroyed once the tree has been printed.
        app.destroy();
    }

    /**
     * A view that is not VISIBLE is skipped along with its whole subtree, so children of a hidden
     * group are never printed.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id get no id part. Other views are shown by their resource entry name
        // after "#".
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        // Only TextViews, including subclasses such as Button, get their text in quotes.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level of depth adds two spaces of indent.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
