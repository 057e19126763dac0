/*
 * Acts as the MainView of a MainFragmentPresenter, writing the user, tenant, status and network
 * values it receives into text views of its root. onViewCreated builds the tab manager first and
 * subscribes showTabs to it, then creates the presenter, restores state and loads data. showTabs
 * keeps tabPresenters in the same key order as the bar's tab views, and the lifecycle callbacks
 * forward resume, pause and destroy to each non-null entry. A tab click selects the key in the
 * manager and opens either an activity from AREA_SCREENS or the registry's fragment in
 * main_tab_content, the same area showPage uses.
 */
package com.ss.android.lark.main.app.fragment.phone;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.ee.bear.list.list.DocumentListActivity;
import com.bytedance.lark.pb.basic.v1.Chatter;
import com.ss.android.lark.app.R;
import com.ss.android.lark.base.frame.FrameFragment;
import com.ss.android.lark.calendar.impl.features.calendars.CalendarActivity;
import com.ss.android.lark.chat.entity.chatter.AvatarMedal;
import com.ss.android.lark.feed.app.FeedActivity;
import com.ss.android.lark.feed.export.IFeedPlusMenuProvider;
import com.ss.android.lark.mail.impl.MailActivity;
import com.ss.android.lark.maintab.data.MainTabDataManagerImpl;
import com.ss.android.lark.maintab.export.MainTabRegistry;
import com.ss.android.lark.maintab.export.TabAppInfo;
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo;
import com.ss.android.lark.passportc.api.SignInStandIn;
import com.ss.android.lark.passportc.entity.UserSession;
import com.ss.android.lark.rustinfrabridge.netstate.api.NetworkLevelListener;
import com.ss.android.lark.utils.ApiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.main.presenter.MainView;
import app.ui.MineUpdateCustomPhoneFragment;
import app.ui.SidebarFragment;
import app.ui.UserCustomStatusActivity;
import mainboot.BootMileStones;
import menu.FeedMenuItem;
import tabbar.BottomBarActions;
import tabbar.BottomBarRouter;
import tabbar.TabConfig;
import tabbar.TabItemState;
import tabstate.TabStatusData;
import passportdata.PassportError;

/**
 * The main screen: the signed-in user, the tenants, the user's status and the app's state, kept
 * up to date by its presenter; the user's tab bar, with each registered tab's badge presenter; the
 * feed's "+" menu; the buttons to the user's status page, the sidebar and the phone number page.
 */
public class MainContainerFragment extends FrameFragment implements MainView {
    /**
     * Created in onViewCreated; the lifecycle methods below assume it exists.
     */
    private MainFragmentPresenter presenter;
    /**
     * Set through setViewDelegate; the refresh button and onAccountSwitched call it, so it must be
     * set before either runs.
     */
    private ViewDelegate viewDelegate;
    private View root;
    /**
     * Set only by navigateTo and restoreState and saved under "current_tab"; it is separate from
     * the manager's selected tab.
     */
    private String currentTab;
    /**
     * One per view, released in onDestroyView.
     */
    private MainTabDataManagerImpl tabs;
    /**
     * Insertion order follows the bar, which showTabs compares with the incoming key list; a value
     * is null for a tab without a presenter factory.
     */
    private final Map<String, BottomBarActions> tabPresenters = new LinkedHashMap<>();
    /** The first screen of each area that has one: its tab opens it. */
    private static final Map<String, Class<?>> AREA_SCREENS = new HashMap<>();

    static {
        // openTab checks this map before the registry, so these keys always start an activity even
        // if a tab fragment is registered for them.
        AREA_SCREENS.put("calendar", CalendarActivity.class);
        AREA_SCREENS.put("mail", MailActivity.class);
        AREA_SCREENS.put("docs", DocumentListActivity.class);
        AREA_SCREENS.put("feed", FeedActivity.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_container_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        root = view;
        SignInStandIn passport = SignInStandIn.get();
        tabs = new MainTabDataManagerImpl(passport);
        // observeTabData ends in observeForever, so showTabs runs even while paused until release
        // removes it.
        tabs.observeTabData(this::showTabs);
        // Each change of the selected tab is reported to BootMileStones.
        tabs.addTabListener(BootMileStones.INSTANCE::onTabChanged);
        // The model and presenter share the same passport instance as the tab manager.
        presenter = new MainFragmentPresenter(new MainModelImpl(requireContext(), passport), this, passport);
        presenter.create();
        if (savedInstanceState != null) {
            // Runs before initData, so currentTab holds the saved value, or null if none was
            // saved, before data arrives.
            presenter.restoreState(savedInstanceState);
        }
        presenter.initData();
        // Pushes the current session with no previous one: this sets the tenant name and makes
        // refreshTabs post the first tab list.
        updateSessions(null, passport.getSession());
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
        // Null entries come from tabs whose registry entry has no presenter factory.
        for (BottomBarActions tab : tabPresenters.values()) {
            if (tab != null) {
                tab.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        presenter.pause();
        // Tab presenters pause before the fragment's own onPause.
        for (BottomBarActions tab : tabPresenters.values()) {
            if (tab != null) {
                tab.onPause();
            }
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The presenter goes first, then the tab presenters; release then drops the showTabs
        // observer, so later posts cannot reach a dead root.
        presenter.destroy();
        destroyTabPresenters();
        tabs.release();
        super.onDestroyView();
    }

    @Override
    public void setViewDelegate(ViewDelegate viewDelegate) {
        this.viewDelegate = viewDelegate;
    }

    @Override
    public void create() {
        root.findViewById(R.id.main_refresh).setOnClickListener(v -> viewDelegate.onRefreshClick());
        root.findViewById(R.id.main_plus).setOnClickListener(v -> togglePlusMenu());
        root.findViewById(R.id.main_open_status).setOnClickListener(v ->
                startActivity(new Intent(requireContext(), UserCustomStatusActivity.class)));
        root.findViewById(R.id.main_open_sidebar).setOnClickListener(v -> showPage(new SidebarFragment()));
        root.findViewById(R.id.main_open_phone).setOnClickListener(v -> showPage(new MineUpdateCustomPhoneFragment()));
    }

    @Override
    public void destroy() {
        // Only the refresh listener is cleared here; the other buttons keep theirs until the view
        // goes.
        root.findViewById(R.id.main_refresh).setOnClickListener(null);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // getString gives null when nothing was saved under the key.
        currentTab = savedInstanceState.getString("current_tab");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("current_tab", currentTab);
    }

    @Override
    public boolean isTabVisible() {
        return isVisible();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void onPassportReady() {
    }

    @Override
    public void onUserIdChanged(long userId) {
        text(R.id.main_user_id).setText(String.valueOf(userId));
    }

    @Override
    public void showAuthResult(boolean isSuccess, Object result) {
        TextView view = text(R.id.main_auth_result);
        // On failure the message gets the PassportError's code when result is one, otherwise
        // result itself.
        view.setText(isSuccess ? getString(R.string.main_auth_success) : getString(R.string.main_auth_failed,
                result instanceof PassportError ? ((PassportError) result).getCode() : result));
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateTenants(List<TenantInfo> tenants) {
        List<String> names = new ArrayList<>();
        for (TenantInfo tenant : tenants) {
            names.add(tenant.getTenantName());
        }
        // One tenant name per line; an empty list leaves the view empty.
        text(R.id.main_tenants).setText(String.join("\n", names));
    }

    @Override
    public void navigateTo(String tabKey, Bundle bundle) {
        currentTab = tabKey;
    }

    @Override
    public void setMedalVisible(boolean visible) {
        text(R.id.main_medal).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setMultiAccount(boolean visible) {
        text(R.id.main_multi_account).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateMedal(AvatarMedal medal) {
        text(R.id.main_medal).setText(medal == null ? "" : medal.getKey());
    }

    @Override
    public void setLeanMode(boolean enable) {
        text(R.id.main_lean_mode).setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateNetworkLevel(NetworkLevelListener.NetworkLevel networkLevel) {
        // Only NET_AVAILABLE reads as available; every other level shows the unavailable text.
        text(R.id.main_network_level).setText(networkLevel == NetworkLevelListener.NetworkLevel.NET_AVAILABLE
                ? R.string.main_network_available : R.string.main_network_unavailable);
    }

    @Override
    public void updateSessions(UserSession from, UserSession to) {
        // A null session clears the tenant name; refreshTabs then posts the tab list for the new
        // user.
        text(R.id.main_tenant_name).setText(to == null ? "" : to.getTenant().getTenantName());
        tabs.refreshTabs();
    }

    @Override
    public void onAccountSwitched() {
        viewDelegate.onRefreshClick();
    }

    @Override
    public void onUserOffline() {
        text(R.id.main_offline).setVisibility(View.VISIBLE);
    }

    @Override
    public void updateCustomStatus(Chatter.ChatterCustomStatus customStatus) {
        text(R.id.main_custom_status).setText(customStatus == null ? "" : customStatus.title);
    }

    @Override
    public void updateStatusText(String statusText, String notDisturbText) {
        // Non-empty do-not-disturb text wins: ("In a meeting", "") shows "In a meeting", ("In a
        // meeting", "Muted") shows "Muted".
        text(R.id.main_status_text).setText(notDisturbText == null || notDisturbText.isEmpty() ? statusText : notDisturbText);
    }

    @Override
    public String getCurrentTab() {
        return currentTab;
    }

    /** Rebuilds the tab bar when its tabs change, keeping the tabs that stay, then marks the selected tab. */
    private void showTabs(TabStatusData data) {
        LinearLayout bar = root.findViewById(R.id.main_tab_bar);
        List<String> keys = new ArrayList<>();
        for (TabAppInfo app : data.getTabs()) {
            keys.add(app.getKey());
        }
        // The bar is rebuilt when the key order differs or the view count does not match. For
        // example, the same keys in a new order still rebuild it; otherwise only the selection
        // below changes.
        if (!keys.equals(new ArrayList<>(tabPresenters.keySet())) || bar.getChildCount() != keys.size()) {
            Map<String, View> kept = new HashMap<>();
            // Old tab views indexed by the key createTab stored as their tag.
            for (int i = 0; i < bar.getChildCount(); i++) {
                kept.put((String) bar.getChildAt(i).getTag(), bar.getChildAt(i));
            }
            // A copy of the presenters taken before the map is changed.
            Map<String, BottomBarActions> stay = new HashMap<>(tabPresenters);
            // Removing the keys that stay means destroyTabPresenters only destroys presenters of
            // tabs that left. For example, [chat, mail] becoming [mail, docs] destroys chat's,
            // keeps mail's and creates docs'.
            tabPresenters.keySet().removeAll(keys);
            destroyTabPresenters();
            bar.removeAllViews();
            for (TabAppInfo app : data.getTabs()) {
                String key = app.getKey();
                // A tab reuses its old view and presenter only when both existed; otherwise
                // createTab builds it anew.
                boolean stays = kept.containsKey(key) && stay.containsKey(key);
                if (stays) {
                    tabPresenters.put(key, stay.get(key));
                }
                // createTab puts its own presenter into tabPresenters, so both branches leave the
                // map in bar order.
                bar.addView(stays ? kept.get(key) : createTab(bar, app));
            }
        }
        // The selection is marked on every call, finding each view by its key tag.
        for (String key : keys) {
            bar.findViewWithTag(key).setSelected(key.equals(data.getSelectedKey()));
        }
    }

    private View createTab(LinearLayout bar, TabAppInfo app) {
        View tab = LayoutInflater.from(requireContext()).inflate(R.layout.main_tab_item, bar, false);
        tab.setTag(app.getKey());
        TextView title = tab.findViewById(R.id.main_tab_title);
        title.setText(app.getName());
        // A key with no registry entry keeps the app's name, gets no icon or presenter, and its
        // click opens only an AREA_SCREENS activity.
        TabItemState spec = MainTabRegistry.INSTANCE.getTabs().get(app.getKey());
        BottomBarActions tabPresenter = null;
        if (spec != null) {
            TabConfig config = spec.getTabConfig();
            title.setText(config.getTitleRes());
            title.setCompoundDrawablesWithIntrinsicBounds(0, config.getIconRes(), 0, 0);
            if (config.getPresenterFactory() != null) {
                tabPresenter = config.getPresenterFactory().createPresenter(app);
            }
        }
        // Null is stored too, so the map's keys keep matching the bar's for the comparison in
        // showTabs.
        tabPresenters.put(app.getKey(), tabPresenter);
        if (tabPresenter != null) {
            tabPresenter.attach(requireContext(), badgeRouter(tab.findViewById(R.id.main_tab_badge)));
            // A tab built while already resumed would otherwise not get onResume until the next
            // resume.
            if (isResumed()) {
                tabPresenter.onResume();
            }
        }
        tab.setOnClickListener(v -> openTab(app.getKey(), spec));
        return tab;
    }

    private void openTab(String key, TabItemState spec) {
        // selectTab ignores a key already selected or not shown, but the screen below still opens.
        tabs.selectTab(key);
        Class<?> screen = AREA_SCREENS.get(key);
        if (screen != null) {
            startActivity(new Intent(requireContext(), screen));
        } else if (spec != null) {
            // The fragment is tagged with the tab key and replaces whatever is shown there, a
            // showPage page included.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.main_tab_content, spec.getFragmentClass(), null, key)
                    .commitNow();
        }
    }

    /** Shows a page of the user's profile where the tabs' pages show. */
    private void showPage(Fragment page) {
        // Not added to the back stack and untagged, so the next tab click simply replaces it.
        getChildFragmentManager().beginTransaction().replace(R.id.main_tab_content, page).commitNow();
    }

    private static BottomBarRouter badgeRouter(TextView badge) {
        return new BottomBarRouter() {
            @Override
            public void showBadge(int count) {
                // A count of 0 or less still shows the badge, only without a number; hideBadge is
                // the only way to hide it.
                badge.setText(count > 0 ? String.valueOf(count) : "");
                badge.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideBadge() {
                badge.setVisibility(View.GONE);
            }
        };
    }

    private void destroyTabPresenters() {
        for (BottomBarActions tab : tabPresenters.values()) {
            if (tab != null) {
                tab.onDestroy();
            }
        }
        // Cleared after destroying, so no destroyed presenter gets later lifecycle calls.
        tabPresenters.clear();
    }

    /** Shows or hides the feed's "+" menu: the enabled items of the menu provider. */
    private void togglePlusMenu() {
        LinearLayout menu = root.findViewById(R.id.main_plus_menu);
        // A second tap on "+" only hides the menu.
        if (menu.getVisibility() == View.VISIBLE) {
            menu.setVisibility(View.GONE);
            return;
        }
        // Rebuilt on every opening, so the provider's current items and enabled flags are used;
        // the provider must be registered in ApiUtils.
        menu.removeAllViews();
        for (FeedMenuItem item : ApiUtils.getApi(IFeedPlusMenuProvider.class).createMenuItems(requireActivity())) {
            if (!item.isEnable()) {
                continue;
            }
            TextView view = new TextView(requireContext());
            view.setTag(item.getItemKey());
            view.setText(item.getTitle());
            view.setCompoundDrawablesWithIntrinsicBounds(item.getIconRes(), 0, 0, 0);
            view.setOnClickListener(v -> {
                // The menu is hidden before the item's action runs.
                menu.setVisibility(View.GONE);
                item.onClick();
            });
            menu.addView(view);
        }
        menu.setVisibility(View.VISIBLE);
    }

    /** The tab bar's data, for the modules that add or show tabs. */
    public MainTabDataManagerImpl getTabDataManager() {
        return tabs;
    }

    private TextView text(int id) {
        return root.findViewById(id);
    }
}
