/*
 * Contract for the main screen's model: the presenter binds a ModelDelegate, calls loadData to
 * start loading, and the model reports user, auth, medal, tenant, account-binding, lean-mode,
 * network and status changes back through that delegate.
 */
package app.main.presenter;

import com.bytedance.lark.pb.basic.v1.Chatter;
import com.norriren.framework.mvp.IModel;
import com.ss.android.lark.chat.entity.chatter.AvatarMedal;
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo;
import com.ss.android.lark.rustinfrabridge.netstate.api.NetworkLevelListener;

import java.util.List;

import javax.annotation.Nullable;

public interface MainModel extends IModel {
    void bindDelegate(MainModel.ModelDelegate delegate);

    /**
     * Called by the presenter when the view reports a refresh click.
     */
    void loadData();

    interface ModelDelegate {
        void onUserIdChanged(long userId);

        void onAuthResult(boolean isSuccess, Object result);

        /**
         * avatarMedal may be null, and the presenter passes it to the view unchanged.
         */
        void onMedalChanged(@Nullable AvatarMedal avatarMedal);

        void onTenantsChanged(List<TenantInfo> tenants);

        void onAccountBound(boolean bounded);

        void onLeanModeChanged(boolean enable);

        void onNetworkLevelChanged(NetworkLevelListener.NetworkLevel networkLevel);

        void onCustomStatusChanged(Chatter.ChatterCustomStatus customStatus);

        void onStatusTextChanged(String statusText, String notDisturbText);
    }
}
