/*
 * Decides whether the mail client feature is on for the current user, whether accounts are
 * mail-client accounts, and which providers allow token login or EAS. refreshClientState combines
 * the current profile's setting with a feature gate and posts a user-id and state pair to a
 * LiveData. It runs when the gate changes, when the setting watcher fires, and on
 * checkClientEnabled. register and unregister add and remove the gate observer and the setting
 * watcher together, so they must be called in pairs.
 */
package com.ss.android.lark.mail.impl.service;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.bytedance.lark.pb.email.client.v1.TripartiteProvider;
import com.norriren.framework.utils.CollectionUtils;
import com.ss.android.lark.appsetting.api.SettingManager;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.mail.impl.Host;
import com.ss.android.lark.mail.impl.MailFeatureGatingKey;
import com.ss.android.lark.mail.impl.core.Watchers;
import com.ss.android.lark.mail.impl.entity.AccountProfile;
import com.ss.android.lark.mail.impl.entity.MailAccount;
import com.ss.android.lark.mail.impl.entity.MailSetting;
import com.ss.android.lark.mail.impl.settings.appconfig.MailOauthClientConfig;
import com.ss.android.lark.mail.impl.validator.base.MvpPresenterBase;
import com.ss.android.lark.mail.userscope.MailUserScope;
import com.ss.android.lark.mail.userscope.utils.ServiceCollections;

import livedata.BottomBarControl;

import watcher.SettingWatcher;

import compare.ValueComparator;

import logging.ChatLogger;

/**
 * 邮件客户端信息服务。
 * <p>
 * 检查邮箱客户端是否启用、是否支持 Token 登录等。
 */
public class MailClientService implements SettingWatcher {

    private final ServiceCollections userScope;
    /**
     * The Boolean in the pair stays null while the profile has no setting yet, so observers can
     * tell unknown from off.
     */
    private final MutableLiveData<Pair<String, Boolean>> clientState = new BottomBarControl<>(new ValueComparator<>());

    private final Observer<Boolean> featureObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean enabled) {
            // The gate value delivered here is ignored; the state is recomputed from the gate and
            // the current setting.
            MailClientService.this.refreshClientState();
        }
    };


    public MailClientService(ServiceCollections serviceCollections) {
        this.userScope = serviceCollections;
    }

    private boolean hasOauthConfig() {
        // supportsTokenLogin refuses every provider while this OAuth client config is empty.
        return !CollectionUtils.isEmpty(SettingManager.getInstance().get(MailOauthClientConfig.class));
    }

    public static MailClientService getInstance() {
        return MailUserScope.INSTANCE.current().getMailClientService();
    }

    private static boolean isEntityUsable(MailAccount account) {
        // Usable means non-null, a type other than 3, and not a mail-client account;
        // hasNoMailAccounts counts accounts that pass this.
        return (account == null || account.type == 3 || account.isMailClient()) ? false : true;
    }

    // 客户端开关为空时表示尚无设置；结果同时推送给观察者
    private boolean refreshClientState() {
        AccountProfile currentProfile = this.userScope.getAccountDataService().getCurrentProfile();
        Boolean clientEnabled = null;
        MailSetting setting = currentProfile == null ? null : currentProfile.getSetting();
        Boolean settingEnabled = setting == null ? null : setting.isMailClientEnabled();
        boolean featureEnabled = this.userScope.getFeatureGating().isEnabled(MailFeatureGatingKey.FEATURE_KEY_MAIL_CLIENT);
        // A null setting yields null whatever the gate says; a setting of true with the gate on
        // yields true; a false setting or an off gate yields false.
        if (settingEnabled != null) {
            clientEnabled = settingEnabled && featureEnabled;
        }
        String userId = Host.get().getUserId();
        this.clientState.postValue(new Pair<>(userId, clientEnabled));
        // The return value turns null into false, while the posted pair keeps the null.
        return clientEnabled != null && clientEnabled.booleanValue();
    }

    public LiveData<Pair<String, Boolean>> getClientStateLiveData() {
        return this.clientState;
    }

    @Override
    public void onSettingChanged(MailSetting setting, boolean changed) {
        refreshClientState();
    }

    public void register() {
        this.userScope.getFeatureGatingWatcher().observe(MailFeatureGatingKey.FEATURE_KEY_MAIL_CLIENT, this.featureObserver);
        Watchers.addWatcher(this);
    }

    public void unregister() {
        this.userScope.getFeatureGatingWatcher().removeObserver(MailFeatureGatingKey.FEATURE_KEY_MAIL_CLIENT, this.featureObserver);
        Watchers.removeWatcher(this);
    }

    /**
     * Example: enabled=false with a current account that is a mail-client account gives true;
     * enabled=true always gives false.
     */
    public boolean isDefaultAccountBlocked(boolean enabled) {
        return !enabled && isDefaultAccountValid();
    }

    public boolean isAccountBlocked(boolean enabled, String accountId) {
        if (enabled) {
            return false;
        }
        // A null or empty id falls back to the current account instead of looking one up.
        if (TextUtils.isEmpty(accountId)) {
            return isDefaultAccountValid();
        }
        return isAccountValidById(accountId);
    }

    public boolean hasNoMailAccounts() {
        AccountDataService accountService = this.userScope.getAccountDataService();
        MvpPresenterBase<MailAccount> filter = account -> isEntityUsable(account);
        // Zero usable accounts, including an empty account list, gives true.
        return accountService.countValidAccounts(filter) == 0;
    }

    public boolean isEasProvider(TripartiteProvider tripartiteProvider) {
        // Only Office365 and ExchangeOnPrem qualify, and only while the EAS gate is on; a null
        // provider gives false.
        if (this.userScope.getFeatureGating().isOn(MailFeatureGatingKey.FEATURE_KEY_EAS) && (tripartiteProvider == TripartiteProvider.Office365 || tripartiteProvider == TripartiteProvider.ExchangeOnPrem)) {
            return true;
        }
        return false;
    }

    public boolean isDefaultAccountValid() {
        return isAccountValid(this.userScope.getAccountDataService().getCurrentAccount());
    }

    public boolean isAccountValid(MailAccount account) {
        if (account == null) {
            return false;
        }
        // Valid here means the account is a mail-client account; null is never valid.
        return account.isMailClient();
    }

    public boolean isAccountValidById(String accountId) {
        return isAccountValid(this.userScope.getAccountDataService().getAccountById(accountId));
    }

    public boolean checkClientEnabled() {
        return refreshClientState();
    }

    public boolean supportsTokenLogin(TripartiteProvider tripartiteProvider) {
        if (!hasOauthConfig()) {
            ChatLogger.trace("modules/biz/mail/mail/", "MailClientService", "156");
            Log.i("MailClientService", "token login disabled, cannot fetch config");
            return false;
        } else if (tripartiteProvider == null) {
            ChatLogger.trace("modules/biz/mail/mail/", "MailClientService", "159");
            Log.i("MailClientService", "token login disabled, found provider null");
            return false;
        } else {
            // The null check above must stay before this switch, since switching on a null enum
            // throws; Office365CN, Office365, Outlook and Gmail allow token login, and every other
            // provider gives false.
            switch (tripartiteProvider) {
                case Office365CN:
                case Office365:
                case Outlook:
                case Gmail:
                    return true;
                default:
                    return false;
            }
        }
    }
}
