/*
 * Gathers main-screen data and hands it to the ModelDelegate bound through bindDelegate, which
 * must be set before loadData or any callback. create registers for chatter pushes and auth
 * events, and destroy removes both registrations. loadData sends one snapshot from the passport,
 * the lean-mode switch and connectivity, then feeds the current chatter through the same handler
 * that pushes use. Every chatter, loaded or pushed, is filtered to the signed-in user before its
 * medal, custom status and status texts are passed on.
 */
package com.ss.android.lark.main.app.fragment.phone;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bytedance.lark.pb.basic.v1.Chatter;
import com.bytedance.lark.sdk.ChatterServer;
import com.ss.android.lark.chat.entity.chatter.AvatarMedal;
import com.ss.android.lark.passportc.api.SignInStandIn;
import com.ss.android.lark.passportc.entity.UserSession;
import com.ss.android.lark.rustinfrabridge.netstate.api.NetworkLevelListener;

import app.main.presenter.MainModel;
import mainmodule.LeanModeManager;

/**
 * Main-tab data: the signed-in user and tenants from the passport, its auth results and whether the
 * account is bound, the user's chatter from the server (pushed changes included), the lean-mode
 * switch and the device's network.
 */
public class MainModelImpl implements MainModel, ChatterServer.PushListener, SignInStandIn.AuthListener {
    private final Context context;
    private final SignInStandIn passport;
    private ModelDelegate delegate;

    public MainModelImpl(Context context, SignInStandIn passport) {
        // The application context is kept, so the model does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.passport = passport;
    }

    @Override
    public void bindDelegate(ModelDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void create() {
        ChatterServer.addPushListener(this);
        passport.addAuthListener(this);
    }

    @Override
    public void destroy() {
        ChatterServer.removePushListener(this);
        passport.removeAuthListener(this);
    }

    @Override
    public void loadData() {
        UserSession session = passport.getSession();
        // Signed out: nothing is sent and the view keeps what it shows.
        if (session == null) {
            return;
        }
        // The user id string is parsed as a long; a non-numeric id throws NumberFormatException.
        delegate.onUserIdChanged(Long.parseLong(session.getUserId()));
        delegate.onTenantsChanged(passport.getTenants());
        delegate.onAccountBound(passport.isAccountBound());
        delegate.onLeanModeChanged(LeanModeManager.getDependency().getLeanModeDependency().isLeanMode());
        delegate.onNetworkLevelChanged(networkLevel());
        Chatter chatter = ChatterServer.getChatter(session.getUserId());
        if (chatter != null) {
            // The loaded chatter goes through onChatterPushed, so it gets the same user check and
            // mapping as a push.
            onChatterPushed(chatter);
        }
    }

    @Override
    public void onChatterPushed(Chatter chatter) {
        UserSession session = passport.getSession();
        // Pushes for other users, or any push while signed out, are ignored.
        if (session == null || !session.getUserId().equals(chatter.id)) {
            return;
        }
        // No medal key gives a null medal, which the view shows as empty text.
        delegate.onMedalChanged(chatter.medal_key == null ? null : new AvatarMedal(chatter.medal_key));
        delegate.onCustomStatusChanged(chatter.custom_status);
        delegate.onStatusTextChanged(chatter.description, chatter.not_disturb_text);
    }

    @Override
    public void onAuthResult(boolean success, Object errorData) {
        delegate.onAuthResult(success, errorData);
    }

    @Override
    public void onAccountBound(boolean bound) {
        delegate.onAccountBound(bound);
    }

    private NetworkLevelListener.NetworkLevel networkLevel() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager or no active network both count as unavailable.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected()
                ? NetworkLevelListener.NetworkLevel.NET_AVAILABLE
                : NetworkLevelListener.NetworkLevel.NET_UNAVAILABLE;
    }
}
