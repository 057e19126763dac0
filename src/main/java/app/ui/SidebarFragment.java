/*
 * Builds the sidebar in code as a vertical LinearLayout and inflates the benefit-upgrade layout,
 * then the ambassador layout, straight into it, so they stack in that order.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.ui.binding.SidebarAmbassadorBinding;
import app.ui.binding.SidebarBenefitUpgradeBinding;

/** The side bar of the main screen with its entries: the benefit upgrade and the invite. */
public class SidebarFragment extends Fragment {
    SidebarBenefitUpgradeBinding benefitUpgrade;
    SidebarAmbassadorBinding ambassador;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout sidebar = new LinearLayout(inflater.getContext());
        sidebar.setOrientation(LinearLayout.VERTICAL);
        // Passing true attaches each binding's root to the sidebar during inflation. Swapping the
        // two calls swaps the entries' order.
        benefitUpgrade = SidebarBenefitUpgradeBinding.inflate(inflater, sidebar, true);
        ambassador = SidebarAmbassadorBinding.inflate(inflater, sidebar, true);
        return sidebar;
    }
}
