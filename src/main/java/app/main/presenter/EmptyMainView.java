/*
 * Lets code that holds a MainView keep calling it without null checks. Each void method ignores
 * its arguments and changes no state. The three queries return fixed values: no fragment, a hidden
 * tab and no current tab.
 */
package app.main.presenter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bytedance.lark.pb.basic.v1.Chatter;
import com.ss.android.lark.chat.entity.chatter.AvatarMedal;
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo;
import com.ss.android.lark.passportc.entity.UserSession;
import com.ss.android.lark.rustinfrabridge.netstate.api.NetworkLevelListener;

import java.util.List;

/**
 * The view a destroyed presenter holds: every call does nothing.
 */
public class EmptyMainView implements MainView {
    /**
     * The delegate is dropped, so a delegate set here never hears from this view.
     */
    @Override
    public void setViewDelegate(ViewDelegate viewDelegate) {
    }

    @Override
    public void create() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public Fragment getFragment() {
        // There is no fragment behind this view, so a caller that adds or shows the returned
        // fragment must handle null.
        return null;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
    }

    @Override
    public boolean isTabVisible() {
        // Reports the tab as hidden, so any work a caller guards on tab visibility is skipped.
        return false;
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
    }

    @Override
    public void showAuthResult(boolean isSuccess, Object result) {
    }

    @Override
    public void updateTenants(List<TenantInfo> tenants) {
    }

    @Override
    public void navigateTo(String tabKey, Bundle bundle) {
    }

    @Override
    public void setMedalVisible(boolean visible) {
    }

    @Override
    public void setMultiAccount(boolean visible) {
    }

    @Override
    public void updateMedal(AvatarMedal adAvatarStruct) {
    }

    @Override
    public void setLeanMode(boolean enable) {
    }

    @Override
    public void updateNetworkLevel(NetworkLevelListener.NetworkLevel networkLevel) {
    }

    @Override
    public void updateSessions(UserSession from, UserSession to) {
    }

    @Override
    public void onAccountSwitched() {
    }

    @Override
    public void onUserOffline() {
    }

    @Override
    public void updateCustomStatus(Chatter.ChatterCustomStatus customStatus) {
    }

    @Override
    public void updateStatusText(String statusText, String notDisturbText) {
    }

    @Override
    public String getCurrentTab() {
        // Returns null rather than a tab key, so a caller comparing the result with a key must
        // allow for null.
        return null;
    }
}
