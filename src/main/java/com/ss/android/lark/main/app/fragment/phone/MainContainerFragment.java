package com.ss.android.lark.main.app.fragment.phone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.lark.pb.basic.v1.Chatter;
import com.ss.android.lark.app.R;
import com.ss.android.lark.base.frame.FrameFragment;
import com.ss.android.lark.chat.entity.chatter.AvatarMedal;
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo;
import com.ss.android.lark.passportc.api.SignInStandIn;
import com.ss.android.lark.passportc.entity.UserSession;
import com.ss.android.lark.rustinfrabridge.netstate.api.NetworkLevelListener;

import java.util.ArrayList;
import java.util.List;

import app.main.presenter.MainView;
import passportdata.PassportError;

/**
 * The main screen: the signed-in user, the tenants, the user's status and the app's state, kept
 * up to date by its presenter.
 */
public class MainContainerFragment extends FrameFragment implements MainView {
    private MainFragmentPresenter presenter;
    private ViewDelegate viewDelegate;
    private View root;
    private String currentTab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_container_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        root = view;
        SignInStandIn passport = SignInStandIn.get();
        presenter = new MainFragmentPresenter(new MainModelImpl(requireContext(), passport), this, passport);
        presenter.create();
        if (savedInstanceState != null) {
            presenter.restoreState2(savedInstanceState);
        }
        presenter.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onPause() {
        presenter.pause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void setViewDelegate(ViewDelegate viewDelegate) {
        this.viewDelegate = viewDelegate;
    }

    @Override
    public void create() {
        root.findViewById(R.id.main_refresh).setOnClickListener(v -> viewDelegate.onRefreshClick());
    }

    @Override
    public void destroy() {
        root.findViewById(R.id.main_refresh).setOnClickListener(null);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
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
        text(R.id.main_network_level).setText(networkLevel == NetworkLevelListener.NetworkLevel.NET_AVAILABLE
                ? R.string.main_network_available : R.string.main_network_unavailable);
    }

    @Override
    public void updateSessions(UserSession from, UserSession to) {
        text(R.id.main_tenant_name).setText(to == null ? "" : to.getTenant().getTenantName());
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
        text(R.id.main_status_text).setText(notDisturbText == null || notDisturbText.isEmpty() ? statusText : notDisturbText);
    }

    @Override
    public String getCurrentTab() {
        return currentTab;
    }

    private TextView text(int id) {
        return root.findViewById(id);
    }
}
