/*
 * Declares the account data contract for the mail module. It covers reading the current account,
 * profile, address and user ids, loading or fetching account info through data-manager callbacks,
 * and exposing account and user-id changes as LiveData. Through MigrationOwner, implementers also
 * take part in that migration contract.
 */
package com.ss.android.lark.mail.impl.service;

import androidx.lifecycle.LiveData;

import mail.multiaccount.proxy.MigrationOwner;

import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.mail.impl.entity.AccountInfo;
import com.ss.android.lark.mail.impl.entity.AccountProfile;
import com.ss.android.lark.mail.impl.entity.AddressEntry;
import com.ss.android.lark.mail.impl.entity.MailAccount;
import com.ss.android.lark.mail.impl.entity.MailAddress;
import com.ss.android.lark.mail.impl.entity.UserType;
import com.ss.android.lark.mail.impl.service.data.AbsDataManager;
import com.ss.android.lark.mail.impl.validator.base.MvpPresenterBase;

import livedata.BottomBarControl;

import java.util.List;

/**
 * 邮箱账号数据服务接口。
 */
public interface AccountDataService extends MigrationOwner {
    LiveData<AccountInfo> getAccountLiveData();

    /**
     * MailClientService passes this to isAccountValid, which treats a null account as invalid.
     */
    MailAccount getCurrentAccount();

    AccountInfo getSettingData();

    boolean loadAccount(AbsDataManager.FetchStrategy strategy, AbsDataManager.DataCallback<AccountInfo> callback, String accountId);

    boolean fetchSettings(AbsDataManager.DataCallback<AccountInfo> callback);

    String getAccountName();

    void clearAccount();

    boolean isAccountLoaded();

    /**
     * 统计账号数量，支持条件过滤
     */
    int countAccounts(List<MailAccount> accounts, MvpPresenterBase<MailAccount> filter);

    void checkAccount(String accountId, IGetDataCallback<Boolean> callback);

    boolean isAccountIdValid(String accountId);

    boolean isInitialized();

    boolean hasAccount();

    void resetAccount();

    UserType getUserType();

    AccountProfile getCurrentAccountProfile();

    void refreshAccount();

    List<String> getAccountIds();

    boolean isSynced();

    MailAddress getCurrentAddress();

    String getCurrentUserId();

    /**
     * BottomBarControl is a MutableLiveData subtype, as its use in MailClientService shows, so
     * unlike getAccountLiveData this hands callers a holder they can also set or post to.
     */
    BottomBarControl<AccountInfo> getData();

    boolean isAccountBound();

    AccountProfile getProfileById(String accountId);

    boolean isSyncing();

    AccountProfile getCurrentProfile();

    LiveData<String> getUserIdLiveData();

    String getSessionId();

    boolean isPrimaryAccount();

    boolean isMigrating();

    void setSyncEnabled(boolean enabled);

    void updateAddresses(List<? extends AddressEntry> addresses);

    boolean hasPendingChanges();

    /**
     * MailClientService.isAccountValidById relies on this; a null result counts as invalid.
     */
    MailAccount getAccountById(String accountId);

    long getLastSyncTime();

    /**
     * MailClientService.hasNoMailAccounts passes a predicate that rejects null accounts, type 3
     * and mail-client accounts, and reads a result of zero as having no mail accounts.
     */
    int countValidAccounts(MvpPresenterBase<MailAccount> filter);

    String getDefaultUserId();
}
