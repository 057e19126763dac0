/*
 * Answers questions about one user's mail accounts by asking MailServer for the account list on
 * each call. The only state kept here is the load flag, the sync flags and the address list. The
 * current account comes from the passport session when that session belongs to this user;
 * otherwise it falls back to the user id. refreshAccount builds an AccountInfo snapshot, marks the
 * service loaded, and posts the snapshot to the account LiveData and the bottom-bar control, and
 * the user id to its own LiveData. The migration list names those three holders with their value
 * types.
 */
package com.ss.android.lark.mail.impl.service

import androidx.lifecycle.LiveData
import com.bytedance.lark.sdk.MailServer
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.mail.impl.entity.AccountInfo
import com.ss.android.lark.mail.impl.entity.AccountProfile
import com.ss.android.lark.mail.impl.entity.AddressEntry
import com.ss.android.lark.mail.impl.entity.MailAccount
import com.ss.android.lark.mail.impl.entity.MailAddress
import com.ss.android.lark.mail.impl.entity.UserType
import com.ss.android.lark.mail.impl.service.data.AbsDataManager
import com.ss.android.lark.mail.impl.validator.base.MvpPresenterBase
import com.ss.android.lark.mail.userscope.utils.ServiceCollections
import compare.ValueComparator
import livedata.BottomBarControl
import livedata.MigratableLiveData
import mail.multiaccount.proxy.MigrationList
import mailpassport.PassportService

/**
 * The mail accounts of one signed-in user, as the mail server keeps them. The current account is
 * the one the mail sign-in has chosen for this user.
 */
class AccountDataServiceImpl(private val userId: String?) : AccountDataService {
    private val accountLiveData = MigratableLiveData<AccountInfo>()
    private val userIdLiveData = MigratableLiveData<String>()
    private val data = BottomBarControl<AccountInfo>(ValueComparator())
    /**
     * These are the holders whose observers move along with the service on a switch. A holder left
     * off this list is not among them.
     */
    private val migrations = MigrationList().apply {
        addMigration(accountLiveData, AccountInfo::class.java, "accountLiveData")
        addMigration(userIdLiveData, String::class.java, "userIdLiveData")
        addMigration(data, AccountInfo::class.java, "data")
    }

    /**
     * The flags are read and written from whatever threads call the service, with no lock, so each
     * is volatile.
     */
    @Volatile private var loaded = false
    @Volatile private var syncEnabled = true
    /**
     * Stays zero until the first refresh made while sync is enabled; isSynced tests for a positive
     * value.
     */
    @Volatile private var lastSyncTime = 0L
    @Volatile private var addresses: List<AddressEntry> = emptyList()

    override fun migrationList(): MigrationList = migrations

    private fun accounts(): List<MailAccount> = MailServer.mailAccounts(userId)

    /**
     * Example: a session for user u with account a gives a, for the service of user u. A service
     * built for another user gets its own user id instead, which matches only an account whose id
     * equals that user id.
     */
    private fun currentAccountId(): String? {
        val context = PassportService.get().currentSession()
        return if (context.userId == userId) context.accountId else userId
    }

    override fun getAccountLiveData(): LiveData<AccountInfo> = accountLiveData
    override fun getCurrentAccount(): MailAccount? = getAccountById(currentAccountId())
    override fun getSettingData(): AccountInfo = AccountInfo(userId, accounts(), currentAccountId())

    override fun loadAccount(strategy: AbsDataManager.FetchStrategy, callback: AbsDataManager.DataCallback<AccountInfo>, accountId: String?): Boolean {
        // Refreshes when a remote fetch is forced or nothing has been loaded yet; a CACHE_FIRST
        // call after a load skips the refresh. The lookup below asks MailServer again either way,
        // and a null or unknown id fails the call even after a refresh.
        if (strategy == AbsDataManager.FetchStrategy.REMOTE_ONLY || !loaded) refreshAccount()
        if (getAccountById(accountId) == null) {
            callback.onError("no mail account $accountId")
            return false
        }
        callback.onSuccess(getSettingData())
        return true
    }

    override fun fetchSettings(callback: AbsDataManager.DataCallback<AccountInfo>): Boolean {
        refreshAccount()
        callback.onSuccess(getSettingData())
        return true
    }

    override fun getAccountName(): String? = getCurrentAccount()?.name

    override fun clearAccount() {
        loaded = false
        // postValue delivers on the main thread later, so an immediate read of the LiveData may
        // still show the old info.
        accountLiveData.postValue(null)
    }

    override fun isAccountLoaded(): Boolean = loaded

    override fun countAccounts(accounts: List<MailAccount>, filter: MvpPresenterBase<MailAccount>): Int =
        accounts.count { filter.validate(it) }

    override fun checkAccount(accountId: String?, callback: IGetDataCallback<Boolean>) = callback.onSuccess(isAccountIdValid(accountId))
    override fun isAccountIdValid(accountId: String?): Boolean = getAccountById(accountId) != null
    override fun isInitialized(): Boolean = loaded
    override fun hasAccount(): Boolean = accounts().isNotEmpty()

    override fun resetAccount() {
        // Clear and refresh both post to accountLiveData. If both posts land before the main
        // thread runs, LiveData delivers only the last value, so observers may never see the null.
        clearAccount()
        refreshAccount()
    }

    override fun getUserType(): UserType {
        // NO_ACCOUNT when the current account id matches no account in the server's list.
        val account = getCurrentAccount() ?: return UserType.NO_ACCOUNT
        return if (account.isMailClient) UserType.MAIL_CLIENT else UserType.SERVER_MAIL
    }

    override fun getCurrentAccountProfile(): AccountProfile? = getCurrentProfile()

    override fun refreshAccount() {
        val info = getSettingData()
        loaded = true
        // lastSyncTime only advances while sync is enabled. With sync off, the service can be
        // loaded while isSynced stays false, if it had never synced before.
        if (syncEnabled) lastSyncTime = System.currentTimeMillis()
        accountLiveData.postValue(info)
        data.postValue(info)
        userIdLiveData.postValue(userId)
    }

    override fun getAccountIds(): List<String> = accounts().map { it.id }
    override fun isSynced(): Boolean = lastSyncTime > 0
    override fun getCurrentAddress(): MailAddress? = getCurrentAccount()?.address
    override fun getCurrentUserId(): String? = userId
    override fun getData(): BottomBarControl<AccountInfo> = data
    override fun isAccountBound(): Boolean = getCurrentAccount() != null

    override fun getProfileById(accountId: String?): AccountProfile? {
        val account = getAccountById(accountId) ?: return null
        // Pairs the account with the setting of that account's own settings service, not with the
        // one the proxy follows.
        return AccountProfile(account, ServiceCollections.forAccount(account.id).settingServiceInstance.currentSetting)
    }

    override fun isSyncing(): Boolean = false
    override fun getCurrentProfile(): AccountProfile? = getProfileById(currentAccountId())
    override fun getUserIdLiveData(): LiveData<String> = userIdLiveData
    override fun getSessionId(): String? = currentAccountId()
    /**
     * Also true when the session belongs to another user, because currentAccountId then falls back
     * to userId.
     */
    override fun isPrimaryAccount(): Boolean = currentAccountId() == userId
    override fun isMigrating(): Boolean = false

    override fun setSyncEnabled(enabled: Boolean) {
        syncEnabled = enabled
    }

    override fun updateAddresses(addresses: List<AddressEntry>) {
        // Copied into a new ArrayList so later changes to the caller's list do not reach the
        // stored one.
        this.addresses = ArrayList(addresses)
    }

    override fun hasPendingChanges(): Boolean = false
    /**
     * Each lookup fetches the full list from MailServer. A null id matches only an account whose
     * id is null.
     */
    override fun getAccountById(accountId: String?): MailAccount? = accounts().firstOrNull { it.id == accountId }
    override fun getLastSyncTime(): Long = lastSyncTime
    override fun countValidAccounts(filter: MvpPresenterBase<MailAccount>): Int = countAccounts(accounts(), filter)
    override fun getDefaultUserId(): String? = userId
}
