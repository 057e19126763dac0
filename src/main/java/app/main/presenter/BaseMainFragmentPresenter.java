/*
 * Presenter that connects a MainModel to a MainView and forwards events from three sources to the
 * current view: model callbacks arrive through ModelDelegateImpl, account events through an inner
 * PassportListener, and lean-mode changes through leanModeListener. Each event is wrapped in a
 * runnable passed to UICallbackExecutor.execute, and that runnable reads getView() only when it
 * runs; most of them skip the call if the view is null. create() registers the lean-mode and
 * passport listeners, and destroy() unregisters them, destroys the old view and installs an
 * EmptyMainView. Refresh clicks on the view go back to the model's loadData, and subclasses supply
 * the data, state and lean-mode hooks.
 */
package app.main.presenter;

import android.os.Bundle;

import com.bytedance.lark.pb.basic.v1.Chatter;
import com.norriren.framework.callback.UICallbackExecutor;
import com.norriren.framework.mvp.BasePresenter;
import com.ss.android.lark.chat.entity.chatter.AvatarMedal;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo;
import com.ss.android.lark.passportc.api.PassportApi;
import com.ss.android.lark.passportc.api.PassportListener;
import com.ss.android.lark.passportc.entity.UserSession;
import com.ss.android.lark.rustinfrabridge.netstate.api.NetworkLevelListener;

import java.util.List;

import leanmode.LeanModeListener;
import logging.ChatLogger;
import mainmodule.LeanModeManager;
import passportdata.PassportError;
import passportdata.PassportEvent;
import passportdata.PassportInfo;
import passportdata.PassportUser;

public abstract class BaseMainFragmentPresenter extends BasePresenter<MainModel, MainView, MainView.ViewDelegate> {
    /**
     * Tag for the log line written in onTenantsChanged.
     */
    private static final String TAG = "MainModule_MainTabPresenter";

    /**
     * May be null, in which case no passport listener is built, registered or unregistered.
     */
    private final PassportApi passport;

    /**
     * 精简模式监听
     */
    private LeanModeListener leanModeListener = new LeanModeListener() {
        @Override
        public void onLeanModeChanged(boolean enable) {
            // Lean-mode changes are posted to the UI thread and shown through the lean-mode flag.
            UICallbackExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    getView().setLeanMode(enable);
                }
            });
        }
    };

    /**
     * Stays null when passport is null; it is only assigned in initPassportListener.
     */
    private PassportListener passportListener;

    public BaseMainFragmentPresenter(MainModel model, MainView view, PassportApi passport) {
        super(model, view);
        this.passport = passport;
        // The delegate is created and bound inside the constructor. A subclass that overrides
        // createModelDelegate therefore runs before its own field initializers have run.
        model.bindDelegate(createModelDelegate());
        // This only builds the listener; it is registered later in create().
        initPassportListener();
    }

    /**
     * Builds the passport callbacks. Errors mark the user offline, switches report an account
     * switch, and user changes update the sessions; cleared errors, plain events and removals are
     * ignored.
     */
    private void initPassportListener() {
        if (passport == null) {
            return;
        }
        passportListener = new PassportListener() {
            @Override
            public PassportApi getPassport() {
                return passport;
            }

            @Override
            public void onPassportError(PassportError passportError) {
                // Any PassportError, whatever its kind, leads to onUserOffline on the view.
                UICallbackExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        MainView view = getView();
                        if (view != null) {
                            view.onUserOffline();
                        }
                    }
                });
            }

            @Override
            public void onPassportErrorCleared(PassportError passportError) {

            }

            @Override
            public void onPassportEvent(PassportEvent passportEvent) {

            }

            @Override
            public void onPassportSwitched(PassportEvent passportEvent) {
                UICallbackExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        MainView view = getView();
                        if (view != null) {
                            view.onAccountSwitched();
                        }
                    }
                });
            }

            @Override
            public void onUserChanged(PassportUser preUser, PassportInfo passportInfo) {
                // The sessions are read on the executor's runnable, not on the calling thread.
                UICallbackExecutor.execute(() -> onPassportChanged(preUser, passportInfo));
            }

            private void onPassportChanged(PassportUser preUser, PassportInfo passportInfo) {
                MainView view = getView();
                if (view == null) {
                    return;
                }
                // A missing previous user or missing current user becomes a null session. For
                // example, a first login passes (null, newSession). passportInfo itself is
                // dereferenced without a check, so it must be non-null.
                UserSession oldSession = preUser == null ? null : preUser.getSession();
                UserSession newSession = passportInfo.getCurrentUser() == null ? null : passportInfo.getCurrentUser().getSession();
                view.updateSessions(oldSession, newSession);
            }

            @Override
            public void onUserRemoved(PassportUser preUser, PassportInfo passportInfo) {

            }
        };
    }

    @Override
    public void create() {
        super.create();
        // Listeners are added after super.create(); destroy() removes them in the reverse order.
        LeanModeManager.getDependency().getLeanModeDependency().addLeanModeListener(leanModeListener);
        if (passport != null) {
            passport.registerListener(passportListener);
        }
    }

    @Override
    public void destroy() {
        // Listeners are removed before the view is torn down. The old view is then destroyed and
        // replaced, so runnables that are already queued and call getView() reach the
        // EmptyMainView instead of the destroyed view.
        LeanModeManager.getDependency().getLeanModeDependency().removeLeanModeListener(leanModeListener);
        if (passport != null) {
            passport.unregisterListener(passportListener);
        }
        super.destroy();
        // Assumes a view is still set; there is no null check here, unlike the callbacks.
        getView().destroy();
        setView(new EmptyMainView());
    }

    /**
     * pause and resume forward to the view directly, without posting through the executor and
     * without a null check.
     */
    public void pause() {
        getView().pause();
    }

    public void resume() {
        getView().resume();
    }

    /**
     * Holds the delegate that createModelDelegate hands to the model during construction.
     */
    private ModelDelegateImpl modelDelegate;

    protected MainModel.ModelDelegate createModelDelegate() {
        modelDelegate = new ModelDelegateImpl();
        return modelDelegate;
    }

    /**
     * Each callback posts a runnable that looks up the view only when it runs and does nothing if
     * the view is null.
     */
    public class ModelDelegateImpl implements MainModel.ModelDelegate {

        @Override
        public void onUserIdChanged(long userId) {
            UICallbackExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    MainView view = getView();
                    if (view != null) {
                        view.onUserIdChanged(userId);
                    }
                }
            });
        }

        @Override
        public void onAuthResult(boolean success, Object errorData) {
            UICallbackExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    MainView view = getView();
                    if (view != null) {
                        view.showAuthResult(success, errorData);
                    }
                }
            });
        }

        @Override
        public void onMedalChanged(AvatarMedal avatarMedal) {
            UICallbackExecutor.execute(() -> dispatchMedal(avatarMedal));
        }

        private void dispatchMedal(AvatarMedal avatarMedal) {
            MainView view = getView();
            if (view != null) {
                view.updateMedal(avatarMedal);
            }
        }

        @Override
        public void onTenantsChanged(List<TenantInfo> tenants) {
            // Records a fixed marker entry and writes an info log before the tenant list is posted
            // to the view.
            ChatLogger.record("modules/biz/core/main/", "BaseMainFragmentPresenter$ModelDelegate", "242");
            Log.i(TAG, "onTenantInfoChanged");
            UICallbackExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    MainView view = getView();
                    if (view != null) {
                        view.updateTenants(tenants);
                    }
                }
            });
        }

        /**
         * The bound flag is used directly as the medal's visibility.
         */
        @Override
        public void onAccountBound(boolean bounded) {
            UICallbackExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    MainView view = getView();
                    if (view != null) {
                        view.setMedalVisible(bounded);
                    }
                }
            });
        }

        @Override
        public void onLeanModeChanged(boolean enable) {
            UICallbackExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    MainView view = getView();
                    if (view != null) {
                        view.setLeanMode(enable);
                    }
                }
            });
        }

        @Override
        public void onNetworkLevelChanged(final NetworkLevelListener.NetworkLevel networkLevel) {
            UICallbackExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    MainView view = getView();
                    if (view != null) {
                        view.updateNetworkLevel(networkLevel);
                    }
                }
            });
        }

        @Override
        public void onCustomStatusChanged(Chatter.ChatterCustomStatus customStatus) {
            UICallbackExecutor.execute(() -> dispatchCustomStatus(customStatus));
        }

        @Override
        public void onStatusTextChanged(String statusText, String notDisturbText) {
            UICallbackExecutor.execute(() -> dispatchStatusText(statusText, notDisturbText));
        }

        private void dispatchStatusText(String statusText, String notDisturbText) {
            MainView view = getView();
            if (view != null) {
                view.updateStatusText(statusText, notDisturbText);
            }
        }

        private void dispatchCustomStatus(Chatter.ChatterCustomStatus customStatus) {
            MainView view = getView();
            if (view != null) {
                view.updateCustomStatus(customStatus);
            }
        }
    }

    @Override
    protected MainView.ViewDelegate createViewDelegate() {
        return new ViewDelegateImpl();
    }

    /**
     * Refresh clicks reload the model's data, but only while a model is attached.
     */
    public class ViewDelegateImpl implements MainView.ViewDelegate {
        @Override
        public void onRefreshClick() {
            MainModel model = getModel();
            if (model != null) {
                model.loadData();
            }
        }

    }

    /**
     * Hooks that concrete presenters implement for loading data, restoring saved state, building
     * the launch bundle and reporting lean mode.
     */
    public abstract void initData();

    public abstract void restoreState(Bundle savedInstanceState);

    public abstract Bundle getLaunchBundle();

    public abstract boolean isLeanMode();
}
