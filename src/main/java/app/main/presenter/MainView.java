/*
 * Contract for the main screen's view. It exposes its Fragment, current tab and lifecycle hooks,
 * and receives the updates that the presenter forwards from the model and the passport, and it
 * reports user actions back through ViewDelegate.
 */
package app.main.presenter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bytedance.lark.pb.basic.v1.Chatter;
import com.norriren.framework.mvp.IView;
import com.ss.android.lark.chat.entity.chatter.AvatarMedal;
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo;
import com.ss.android.lark.passportc.entity.UserSession;
import com.ss.android.lark.rustinfrabridge.netstate.api.NetworkLevelListener;

import java.util.List;

import javax.annotation.Nullable;

public interface MainView extends IView<MainView.ViewDelegate> {
    Fragment getFragment();

    void restoreState(Bundle savedInstanceState);

    boolean isTabVisible();

    void pause();

    void resume();

    void onPassportReady();

    void onUserIdChanged(long userId);

    void showAuthResult(boolean isSuccess, Object result);

    void updateTenants(List<TenantInfo> tenants);

    void navigateTo(String tabKey, Bundle bundle);

    void setMedalVisible(boolean visible);

    void setMultiAccount(boolean visible);

    void updateMedal(AvatarMedal adAvatarStruct);

    void setLeanMode(boolean enable);

    void updateNetworkLevel(NetworkLevelListener.NetworkLevel networkLevel);

    /**
     * Either session may be null, for example when there was no previous user or no current user.
     */
    void updateSessions(@Nullable UserSession from, @Nullable UserSession to);

    /**
     * Called after a passport switch event.
     */
    void onAccountSwitched();

    /**
     * Called for every passport error.
     */
    void onUserOffline();

    void updateCustomStatus(Chatter.ChatterCustomStatus customStatus);

    void updateStatusText(String statusText, String notDisturbText);

    String getCurrentTab();

    /**
     * The view's way back to the presenter; its only action asks for a data reload.
     */
    interface ViewDelegate extends IViewDelegate {
        void onRefreshClick();
    }
}
