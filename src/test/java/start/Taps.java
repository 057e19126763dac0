package start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ss.android.lark.app.R;
import com.ss.android.lark.main.app.MainActivity;
import com.ss.android.lark.passportc.api.SignInStandIn;
import com.ss.android.lark.passportc.entity.UserSession;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The app as a user reaches its screens: signed in, started at MainActivity, then tap by tap. */
public final class Taps {
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private Taps() {
    }

    public static MainActivity startApp(UserSession... users) {
        SignInStandIn.get().signIn(users);
        MainActivity main = open(MainActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps the main screen's tab of that key and opens the screen it starts. */
    public static <T extends Activity> T tab(MainActivity main, String key, Class<T> screen) {
        return tap(main, main.findViewById(R.id.main_tab_bar).findViewWithTag(key), screen);
    }

    public static <T extends Activity> T tap(Activity from, int viewId, Class<T> screen) {
        return tap(from, from.findViewById(viewId), screen);
    }

    /** Taps the view and opens the screen that the tap started, which must be of that class. */
    public static <T extends Activity> T tap(Activity from, View view, Class<T> screen) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        T next = open(screen, started);
        shadowOf(Looper.getMainLooper()).idle();
        return next;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Closes every screen the taps opened, so that no later test's sign-in reaches them. */
    public static void closeApp() {
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
        opened.clear();
    }
}
