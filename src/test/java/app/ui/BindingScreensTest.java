package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.binding.SidebarAmbassadorBinding;

@RunWith(RobolectricTestRunner.class)
public class BindingScreensTest {
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    @Test
    public void screensInflateTheirBindings() {
        UserCustomStatusActivity status = Robolectric.buildActivity(UserCustomStatusActivity.class).setup().get();
        assertTrue(status.binding.navHost.isAttachedToWindow());

        SidebarFragment sidebar = new SidebarFragment();
        host(sidebar);
        assertEquals("Invite", sidebar.ambassador.inviteText.getText().toString());
        assertTrue(sidebar.benefitUpgrade.dotImage.isAttachedToWindow());

        MineUpdateCustomPhoneFragment phone = new MineUpdateCustomPhoneFragment();
        host(phone);
        phone.binding.phoneNumberInput.setText("5550100");
        phone.binding.clearPhoneButton.performClick();
        assertEquals("", phone.binding.phoneNumberInput.getText().toString());
    }

    @Test
    public void missingViewNamesItsId() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        try {
            SidebarAmbassadorBinding.bind(new LinearLayout(activity));
            throw new AssertionError("bound a layout without the invite views");
        } catch (NullPointerException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Missing required view with ID: ")
                    && e.getMessage().endsWith("id/invite_badge"));
        }
    }
}
