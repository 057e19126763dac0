/*
 * Checks screens built on view bindings. From the main screen, the status button opens an activity
 * whose nav host is attached. The sidebar and phone buttons put pages into the main container's
 * tab content, and their bound views work there. A second test binds the sidebar ambassador
 * binding to an empty layout and checks that the error names the missing view's id. Taps.closeApp
 * runs after each test to close the app started by Taps.startApp.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ss.android.lark.app.R;
import com.ss.android.lark.main.app.MainActivity;
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo;
import com.ss.android.lark.passportc.entity.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.binding.SidebarAmbassadorBinding;
import start.Taps;

@RunWith(RobolectricTestRunner.class)
public class BindingScreensTest {
    @After
    public void close() {
        Taps.closeApp();
    }

    /** Taps the main screen's button and finds the page it put where the tabs' pages show. */
    private static Fragment page(MainActivity main, int button) {
        main.findViewById(button).performClick();
        Fragment container = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        return container.getChildFragmentManager().findFragmentById(R.id.main_tab_content);
    }

    @Test
    public void mainScreenStatusAndProfileButtonsOpenTheirPages() {
        MainActivity main = Taps.startApp(new UserSession("101", new TenantInfo("t1", "Acme")));
        UserCustomStatusActivity status = Taps.tap(main, R.id.main_open_status, UserCustomStatusActivity.class);
        assertTrue(status.binding.navHost.isAttachedToWindow());

        // The sidebar's included bindings expose nested views: the ambassador's invite text and
        // the benefit upgrade's dot.
        SidebarFragment sidebar = (SidebarFragment) page(main, R.id.main_open_sidebar);
        assertEquals("Invite", sidebar.ambassador.inviteText.getText().toString());
        assertTrue(sidebar.benefitUpgrade.dotImage.isAttachedToWindow());

        MineUpdateCustomPhoneFragment phone = (MineUpdateCustomPhoneFragment) page(main, R.id.main_open_phone);
        phone.binding.phoneNumberInput.setText("5550100");
        // The clear button empties the phone input.
        phone.binding.clearPhoneButton.performClick();
        assertEquals("", phone.binding.phoneNumberInput.getText().toString());
    }

    @Test
    public void missingViewNamesItsId() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        try {
            // The empty layout has none of the binding's views, so bind throws a
            // NullPointerException naming invite_badge.
            SidebarAmbassadorBinding.bind(new LinearLayout(activity));
            // Reaching this line means bind did not throw, which fails the test.
            throw new AssertionError("bound a layout without the invite views");
        } catch (NullPointerException e) {
            // Only the fixed start of the message and the id at its end are checked; whatever lies
            // between is not.
            assertTrue(e.getMessage(), e.getMessage().startsWith("Missing required view with ID: ")
                    && e.getMessage().endsWith("id/invite_badge"));
        }
    }
}
