package com.ss.android.lark.main.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.lark.pb.basic.v1.Chatter;
import com.bytedance.lark.sdk.ChatterServer;
import com.ss.android.lark.app.R;
import com.ss.android.lark.main.app.fragment.phone.MainContainerFragment;
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo;
import com.ss.android.lark.passportc.api.SignInStandIn;
import com.ss.android.lark.passportc.entity.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import mainmodule.LeanModeManager;
import passportdata.PassportError;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Two sessions in separate tenants; their ids 101 and 202 are what switchTo and
     * setAccountBound name later, and alice, passed first to signIn, is expected to be the current
     * user on start.
     */
    private final UserSession alice = new UserSession("101", new TenantInfo("t1", "Acme"));
    private final UserSession bob = new UserSession("202", new TenantInfo("t2", "Globex"));

    @Before
    public void signIn() {
        SignInStandIn.get().signIn(alice, bob);
        // Chatter 101 carries the status text, medal and custom status that the presenter test
        // reads back while alice is current.
        ChatterServer.putChatter(new Chatter("101", "In the office", null, "gold", new Chatter.ChatterCustomStatus("Focusing")));
        // Lean mode starts off in every test, so the lean-mode view starts hidden until a test
        // turns it on.
        LeanModeManager.getDependency().getLeanModeDependency().setLeanMode(false);
    }

    private ActivityController<MainActivity> started;

    private ActivityController<MainActivity> start(Intent intent) {
        // setup() takes the activity through create, start and resume, and the idle below runs
        // whatever those steps posted.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        started = controller;
        return controller;
    }

    /** Closes the app a test left open, so that no later sign-in reaches it. */
    @After
    public void close() {
        // The presenter test destroys its own controller, so the state is checked to avoid
        // destroying the activity a second time.
        if (started != null && !started.get().isDestroyed()) {
            started.destroy();
        }
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(MainActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void startShowsMainContainerWithIntentExtrasAsArguments() {
        Intent intent = new Intent().putExtra("tab", "calendar");
        MainActivity activity = start(intent).get();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(fragment instanceof MainContainerFragment);
        assertEquals("calendar", fragment.requireArguments().getString("tab"));
    }

    @Test
    public void presenterShowsModelDataAndFollowsPassport() {
        int listenersBefore = SignInStandIn.get().getListenerCount();
        ActivityController<MainActivity> controller = start(new Intent());
        MainActivity activity = controller.get();

        assertEquals("Acme", text(activity, R.id.main_tenant_name));
        assertEquals("101", text(activity, R.id.main_user_id));
        // All signed-in tenants are listed one per line, in the order the sessions were passed to
        // signIn.
        assertEquals("Acme\nGlobex", text(activity, R.id.main_tenants));
        assertEquals("gold", text(activity, R.id.main_medal));
        assertEquals("Focusing", text(activity, R.id.main_custom_status));
        assertEquals("In the office", text(activity, R.id.main_status_text));
        assertEquals("Connected", text(activity, R.id.main_network_level));
        assertTrue(!shown(activity, R.id.main_lean_mode));

        // Switching the current session to 202 has to replace both the tenant name and the user
        // id.
        SignInStandIn.get().switchTo("202");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Globex", text(activity, R.id.main_tenant_name));
        assertEquals("202", text(activity, R.id.main_user_id));

        // A passport error with code 401 is expected to bring up the offline view.
        SignInStandIn.get().reportError(new PassportError(401));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity, R.id.main_offline));

        SignInStandIn.get().signIn(alice);
        activity.findViewById(R.id.main_refresh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("101", text(activity, R.id.main_user_id));
        assertEquals("Acme", text(activity, R.id.main_tenants));

        controller.destroy();
        // Equal counts mean no listener outlives the destroyed activity.
        assertEquals(listenersBefore, SignInStandIn.get().getListenerCount());
    }

    @Test
    public void leanModeSwitchShowsLeanModeNotMultiAccount() {
        MainActivity activity = start(new Intent()).get();

        LeanModeManager.getDependency().getLeanModeDependency().setLeanMode(true);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shown(activity, R.id.main_lean_mode));
        assertTrue(!shown(activity, R.id.main_multi_account));
    }

    @Test
    public void authResultsShowSuccessOrTheErrorCode() {
        MainActivity activity = start(new Intent()).get();

        // A failed result shows its error code inside the message; a success passes a null error
        // and shows plain text.
        SignInStandIn.get().reportAuthResult(false, new PassportError(403));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sign-in failed (403)", text(activity, R.id.main_auth_result));

        SignInStandIn.get().reportAuthResult(true, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Signed in", text(activity, R.id.main_auth_result));
    }

    @Test
    public void medalShowsWhileTheCurrentAccountIsBound() {
        MainActivity activity = start(new Intent()).get();
        // The chatter has a medal, but the view stays hidden while the current account is unbound;
        // binding 202 changes nothing, and only binding 101, the current user, shows it.
        assertTrue(!shown(activity, R.id.main_medal));

        SignInStandIn.get().setAccountBound("202", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!shown(activity, R.id.main_medal));

        SignInStandIn.get().setAccountBound("101", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity, R.id.main_medal));
    }
}
