/*
 * Keeps one account's MailSetting as an immutable value in current and publishes every change
 * through update. update swaps the value under a lock, drops a change that leaves it equal, and
 * posts the new value to the setting holder, its notification scope to a second holder, and the
 * value to Watchers. Most setters are local copy operations on that value; only the mail-client
 * flag is read from MailServer, at start, on refresh, and when the server reports a change to that
 * key for this account. Each LiveData getter wraps one read of the setting in a Field, which
 * follows the setting holder and re-sends only when its own read value changes.
 */
package com.ss.android.lark.mail.impl.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.bytedance.lark.pb.email.client.v1.AddressName
import com.bytedance.lark.pb.email.client.v1.AutoCCAction
import com.bytedance.lark.pb.email.client.v1.MailSetTripartiteSyncRangeResponse
import com.bytedance.lark.pb.email.client.v1.MailUpdateAccountResponse
import com.bytedance.lark.pb.email.client.v1.Setting
import com.bytedance.lark.pb.email.client.v1.SlideAction
import com.bytedance.lark.pb.email.client.v1.StorageLimitNotify
import com.bytedance.lark.pb.email.client.v1.SyncRange
import com.bytedance.lark.sdk.MailServer
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.mail.impl.core.Watchers
import com.ss.android.lark.mail.impl.entity.AccountProfile
import com.ss.android.lark.mail.impl.entity.EmailAliasList
import com.ss.android.lark.mail.impl.entity.EmailAutoReply
import com.ss.android.lark.mail.impl.entity.MailAddress
import com.ss.android.lark.mail.impl.entity.MailClientConfig
import com.ss.android.lark.mail.impl.entity.MailSetting
import com.ss.android.lark.mail.impl.entity.ReplyLanguage
import com.ss.android.lark.mail.impl.entity.SettingsInfo
import com.ss.android.lark.mail.impl.service.data.AbsDataManager
import com.ss.android.lark.mail.impl.settings.subsetting.signature.EmailSignature
import com.ss.android.lark.mail.userscope.MailUserScope
import compare.ValueComparator
import language.LanguageInfo
import livedata.BottomBarControl
import mail.multiaccount.proxy.MigrationList
import request.RequestCallback
import java.util.Locale

/**
 * The settings of one mail account. The server decides whether the account may use a mail client
 * and pushes that; the rest is changed here. Each change is sent to the setting's observers and to
 * the setting watchers.
 */
class MailSettingServiceImpl(private val accountId: String?) : MailSettingService, MailServer.ChangeListener {
    private val setting = object : BottomBarControl<MailSetting>(ValueComparator()) {
        // A derived value's observer moves here on an account switch: it then reads this setting.
        override fun observeForever(observer: Observer<in MailSetting>) {
            // The Field's source must be recorded here because onInactive removes the Field from
            // source. If source still named the holder it left, that removal would miss and the
            // Field would stay attached to this holder.
            super.observeForever(observer)
            (observer as? Field<*>)?.source = this
        }
    }
    /**
     * Mirrors current.notificationScope; init and update post both holders together so they agree.
     */
    private val notificationScope = BottomBarControl<Setting.NotificationScope>(ValueComparator())
    private val migrations = MigrationList().apply {
        addMigration(setting, MailSetting::class.java, "setting")
        addMigration(notificationScope, Setting.NotificationScope::class.java, "notificationScope")
    }

    /**
     * Starts from a default MailSetting in which only the mail-client flag is read from the
     * server. Every other field keeps the MailSetting default until a setter changes it.
     */
    @Volatile private var current = MailSetting(isMailClientEnabled = MailServer.getSetting(accountId, MAIL_CLIENT))

    init {
        setting.postValue(current)
        notificationScope.postValue(current.notificationScope)
        // The listener stays registered until onDestroy. onChanged reacts only to the mail-client
        // key of this account.
        MailServer.addListener(this)
    }

    override fun onChanged(accountId: String?, key: String?) {
        // Other keys, such as email, are read live by their getters and need no refresh.
        if (accountId == this.accountId && key == MAIL_CLIENT) refreshSettings()
    }

    /**
     * Runs change on the current value and publishes only when the result differs by equals, so a
     * setter that writes the same value sends nothing. Example: setAutoCcEnabled(true) while
     * autoCc is already true gives an equal copy and returns early. Posting happens inside the
     * lock, so two updates are posted in the order they were applied.
     */
    private fun update(change: (MailSetting) -> MailSetting) {
        synchronized(this) {
            val prev = current
            current = change(prev)
            if (current == prev) return
            // next holds the value just assigned, so the three publications below all carry the
            // same setting.
            val next = current
            setting.postValue(next)
            notificationScope.postValue(next.notificationScope)
            Watchers.notifySettingChanged(next, true)
        }
    }

    /**
     * A value read from the setting, sent when it changes. While observed it observes the raw
     * setting, so an account switch moves it along with the setting's other observers. Observed
     * again, it takes the current account's setting, as a switch while it was not observed left it.
     */
    private class Field<T>(var source: LiveData<MailSetting>, private val read: (MailSetting) -> T) : LiveData<T>(), Observer<MailSetting> {
        override fun onChanged(value: MailSetting) {
            val next = read(value)
            // Compares the newly read value with the one held, so a change elsewhere in the
            // setting sends nothing here. Example: if unreadCount stays 3 while autoCc flips,
            // unread-count observers get no call. The first value is always sent, even when it is
            // null, because getValue is also null before any set.
            if (!isInitialized || next != getValue()) setValue(next)
        }

        override fun onActive() {
            // getSetting goes through the proxy, so this is the holder of whichever account
            // instance the proxy points at now. That may not be the service that created this
            // Field.
            source = MailUserScope.mailSettingService.setting
            source.observeForever(this)
        }
        /**
         * The Field observes with observeForever, not a lifecycle, so it must detach itself when
         * its last observer leaves. Otherwise the setting holder keeps it attached.
         */
        override fun onInactive() = source.removeObserver(this)
    }

    /**
     * Each call builds a new Field, so two calls to the same getter give two independent LiveData
     * objects, each with its own last value.
     */
    private fun <T> field(read: (MailSetting) -> T): LiveData<T> = Field(setting, read)

    override fun migrationList(): MigrationList = migrations
    override fun getAutoCcLiveData(): LiveData<Boolean> = field { it.autoCc }
    override fun getAutoCcActionLiveData(): LiveData<AutoCCAction> = field { it.autoCcAction }
    override fun isAutoCcEnabled(): Boolean = current.autoCc
    override fun setAutoCcEnabled(enabled: Boolean) = update { it.copy(autoCc = enabled) }
    override fun isAddressSelf(mailAddress: MailAddress?): Boolean =
        mailAddress != null && (mailAddress.address == current.primaryAddress?.address || isAliasAddress(mailAddress.address))
    override fun isSignatureEnabled(): Boolean = current.signatureEnabled
    override fun getSignatureEnabledLiveData(): LiveData<Boolean> = field { it.signatureEnabled }
    override fun isAliasAddress(address: String?): Boolean = current.aliases.aliases.any { it.address == address }
    override fun getAliasListLiveData(): LiveData<EmailAliasList> = field { it.aliases }
    override fun getNotificationScope(): BottomBarControl<Setting.NotificationScope> = notificationScope
    override fun getAliasList(): EmailAliasList = current.aliases
    /**
     * Example: a reply-language key "zh_CN" gives Locale("zh"), and a key with no underscore is
     * used whole. A missing language or key gives "en".
     */
    override fun getLanguageLiveData(): LiveData<LanguageInfo> = field { LanguageInfo(Locale(it.replyLanguage?.key?.substringBefore('_') ?: "en")) }
    override fun setReplyLanguage(replyLanguage: ReplyLanguage?) = update { it.copy(replyLanguage = replyLanguage) }
    override fun updateAccountName(name: String, callback: RequestCallback<MailUpdateAccountResponse>?) = update { it.copy(accountName = name) }
    /**
     * Example: feature 5 with enabledFeatures {3, 5} gives true. The result flips when
     * updateSettingWithFlags adds or removes 5.
     */
    override fun getFeatureEnabledLiveData(feature: Int): LiveData<Boolean> = field { feature in it.enabledFeatures }
    override fun updateSignature(emailSignature: EmailSignature?, callback: RequestCallback<MailUpdateAccountResponse>?) =
        update { it.copy(signature = emailSignature) }
    override fun getReadReceiptLiveData(): LiveData<Boolean> = field { it.readReceipt }
    override fun getReadReceiptEnabledLiveData(): LiveData<Boolean> = field { it.readReceipt }
    override fun getSyncRangeLiveData(): LiveData<SyncRange?> = field { it.syncRange }
    override fun isSyncRangeSet(): Boolean = current.syncRange != null
    /**
     * null is what isSyncRangeSet and the draft-sync-range LiveData read as unset.
     */
    override fun resetSyncRange() = update { it.copy(syncRange = null) }
    /**
     * Only an explicit false from the server turns mail off; a missing value counts as enabled.
     */
    override fun isEmailEnabled(): Boolean = MailServer.getSetting(accountId, EMAIL) != false

    override fun loadAccount(strategy: AbsDataManager.FetchStrategy, callback: AbsDataManager.DataCallback<MailSetting>, accountId: String?): Boolean {
        // Serves only its own account, so a request for another id fails rather than loading that
        // account.
        if (accountId != this.accountId) {
            callback.onError("settings of $accountId are not kept here")
            return false
        }
        // CACHE_FIRST answers from current without asking the server.
        if (strategy == AbsDataManager.FetchStrategy.REMOTE_ONLY) refreshSettings()
        callback.onSuccess(current)
        return true
    }

    override fun getUnreadCountLiveData(): LiveData<Int> = field { it.unreadCount }
    /**
     * isMailClientEnabled is nullable, so only a server value of true counts; null or false leaves
     * tripartite sync off.
     */
    override fun isTripartiteSyncEnabled(): Boolean = current.isMailClientEnabled == true && current.syncEnabled
    override fun updateAutoReplyDelay(date: Int, callback: RequestCallback<MailUpdateAccountResponse>?) = update { it.copy(autoReplyDelay = date) }

    /**
     * Takes only notification scope, auto CC and signature-enabled from the message. Each of these
     * left null in the Setting keeps its current value, so a partial Setting changes only what it
     * carries.
     */
    override fun updateSetting(setting: Setting, autoSyncDays: Int, callback: RequestCallback<MailUpdateAccountResponse>?) = update {
        it.copy(
            notificationScope = setting.notification_scope ?: it.notificationScope,
            autoCc = setting.auto_cc ?: it.autoCc,
            signatureEnabled = setting.signature_enabled ?: it.signatureEnabled
        )
    }

    override fun fetchSettings(callback: AbsDataManager.DataCallback<MailSetting>): Boolean {
        refreshSettings()
        callback.onSuccess(current)
        return true
    }

    override fun isDraftSyncEnabled(): Boolean = current.draftSync

    override fun updateSettingWithFlags(setting: Setting, flags: IntArray, callback: RequestCallback<MailUpdateAccountResponse>?, flag: Boolean) {
        updateSetting(setting, 0, callback)
        // Runs as a second update after updateSetting, so observers may see the Setting fields
        // change before the feature set does. Example: enabledFeatures {1, 2} with flags [2, 3]
        // gives {1, 2, 3} when flag is true and {1} when it is false; duplicates collapse because
        // both sides are sets.
        update { it.copy(enabledFeatures = if (flag) it.enabledFeatures + flags.toSet() else it.enabledFeatures - flags.toSet()) }
    }

    override fun isSignatureRequired(): Boolean = current.signatureEnabled && current.signature != null
    override fun getAccountId(): String? = accountId
    override fun isUnifiedInbox(): Boolean = false
    override fun isInitialized(): Boolean = setting.isInitialized
    override fun getAutoReplyLiveData(refresh: Boolean): LiveData<EmailAutoReply?> {
        // refresh re-reads only the mail-client flag; the auto reply itself still comes from the
        // local setting. getSignatureLiveData and fetchSignature behave the same way.
        if (refresh) refreshSettings()
        return field { it.autoReply }
    }
    override fun isMailTypeSupported(): Boolean = isEmailEnabled()
    override fun getPrimaryAddress(): MailAddress? = current.primaryAddress
    /**
     * Renames each alias whose address appears in list, using the first matching entry. Aliases
     * not in list keep their name, and entries for unknown addresses are ignored, so the alias set
     * never grows. Example: aliases [a@x, b@x] with list [(b@x, "Bob")] gives a@x unchanged and
     * b@x named Bob.
     */
    override fun setAddressNames(list: List<AddressName>) = update { s ->
        s.copy(aliases = EmailAliasList(s.aliases.aliases.map { alias -> list.firstOrNull { it.address == alias.address }?.let { MailAddress(alias.address, it.name) } ?: alias }))
    }
    /**
     * True only when draft sync is on and a range is set; either one alone gives false.
     */
    override fun getDraftSyncRangeLiveData(): LiveData<Boolean> = field { it.draftSync && it.syncRange != null }
    override fun isAliasEnabled(address: String?): Boolean = isAliasAddress(address)
    override fun isAccountActive(): Boolean = isEmailEnabled() && current.syncEnabled
    override fun getSyncStateLiveData(): LiveData<Boolean> = field { it.syncEnabled }
    override fun getSlideActionLiveData(): LiveData<SlideAction> = field { it.slideAction }

    override fun refreshSettings() {
        // The server is read outside the lock, and update then publishes only if the flag actually
        // changed.
        val clientEnabled = MailServer.getSetting(accountId, MAIL_CLIENT)
        update { it.copy(isMailClientEnabled = clientEnabled) }
    }

    override fun setSlideEnabled(enabled: Boolean) = update { it.copy(slideEnabled = enabled) }
    override fun clearAutoReply() = update { it.copy(autoReply = null) }
    override fun isLoadingSettings(): Boolean = false
    override fun getDraftSyncLiveData(): LiveData<Boolean> = field { it.draftSync }

    override fun updateTripartiteSyncRange(syncRange: SyncRange, callback: IGetDataCallback<MailSetTripartiteSyncRangeResponse>?) {
        update { it.copy(syncRange = syncRange) }
        // The callback, if one is given, is answered with the range that was just applied to the
        // local setting.
        callback?.onSuccess(MailSetTripartiteSyncRangeResponse(syncRange))
    }

    override fun updateSignatureEnabled(enabled: Boolean, callback: RequestCallback<MailUpdateAccountResponse>?, flag: Boolean) =
        update { it.copy(signatureEnabled = enabled) }
    override fun isSyncPaused(): Boolean = !current.syncEnabled
    override fun isSlideEnabled(): Boolean = current.slideEnabled
    /**
     * Only checks for an @: "a@" passes, and a null address fails.
     */
    override fun isAddressValid(mailAddress: MailAddress?): Boolean = mailAddress != null && mailAddress.address.contains('@')
    override fun getSignatureLiveData(refresh: Boolean): LiveData<EmailSignature?> {
        if (refresh) refreshSettings()
        return field { it.signature }
    }
    override fun isAutoReplyActive(): Boolean = current.autoReply?.enabled == true
    /**
     * Requires both a well-formed address and one that is the primary address or an alias.
     */
    override fun isAddressAllowed(mailAddress: MailAddress?): Boolean = isAddressValid(mailAddress) && isAddressSelf(mailAddress)
    override fun getFontSizeLiveData(): LiveData<Int> = field { it.fontSize }
    override fun isSecureMode(): Boolean = false
    /**
     * Example: autoCc on with action CC gives false; only BCC counts.
     */
    override fun isAutoCcMode(): Boolean = current.autoCc && current.autoCcAction == AutoCCAction.BCC
    /**
     * Falls back to the first alias when there is no primary address, and gives null when there
     * are neither.
     */
    override fun getDefaultAddress(): MailAddress? = current.primaryAddress ?: current.aliases.aliases.firstOrNull()
    /**
     * Example: ("Ann", "a@x") gives "Ann <a@x>". A null or empty first gives second alone, or an
     * empty string when second is null too.
     */
    override fun formatAddress(first: String?, second: String?): String = if (first.isNullOrEmpty()) second.orEmpty() else "$first <$second>"
    override fun getAutoReplyEnabledLiveData(): LiveData<Boolean> = field { it.autoReply?.enabled == true }
    /**
     * Bit 1 stands for primary and bit 2 for secondary: both true gives 3, only secondary gives 2,
     * neither gives 0.
     */
    override fun getSyncMode(primary: Boolean, secondary: Boolean): Int = (if (primary) 1 else 0) or (if (secondary) 2 else 0)
    override fun getSyncEnabledLiveData(): LiveData<Boolean> = field { it.syncEnabled }
    override fun getSettingsLiveData(): LiveData<SettingsInfo> = field { SettingsInfo(it) }
    override fun getStorageLimitLiveData(): LiveData<StorageLimitNotify?> = field { it.storageLimit }
    override fun isAutoReplyEnabled(): Boolean = isAutoReplyActive()
    override fun getDisplayName(): String = current.accountName
    /**
     * An empty or missing name falls back to the address, and a null MailAddress gives an empty
     * string.
     */
    override fun getAddressDisplayName(mailAddress: MailAddress?): String =
        mailAddress?.name?.takeIf { it.isNotEmpty() } ?: mailAddress?.address.orEmpty()
    override fun isDefaultSignature(): Boolean = current.signature == null
    /**
     * Replaces the whole setting with the one carried by settings, publishing only if it differs
     * from current.
     */
    override fun setSettings(settings: SettingsInfo) = update { settings.setting }
    override fun getSetting(): BottomBarControl<MailSetting> = setting
    /**
     * Stores value under type in the values map, replacing any earlier value for that type.
     */
    override fun updateSettingValue(setting: MailSetting?, type: Int, value: String) = update { it.copy(values = it.values + (type to value)) }
    override fun isMultiAccount(): Boolean = false
    override fun setSlideAction(slideAction: SlideAction) = update { it.copy(slideAction = slideAction) }
    override fun setAutoReply(emailAutoReply: EmailAutoReply?) = update { it.copy(autoReply = emailAutoReply) }
    override fun loadSettings(callback: RequestCallback<MailUpdateAccountResponse>?) = refreshSettings()
    /**
     * Needs push turned on and a notification scope other than NONE.
     */
    override fun getNotifyLiveData(): LiveData<Boolean> = field { it.pushEnabled && it.notificationScope != Setting.NotificationScope.NONE }
    override fun getOutOfOfficeLiveData(): LiveData<Boolean> = field { it.autoReply?.enabled == true }
    override fun getMailClientType(): MailClientConfig.MailType =
        if (current.isMailClientEnabled == true) MailClientConfig.MailType.MAIL_CLIENT else MailClientConfig.MailType.SERVER_MAIL
    override fun isSyncEnabled(): Boolean = current.syncEnabled
    override fun isPushEnabled(): Boolean = current.pushEnabled
    override fun getCurrentSetting(): MailSetting = current
    override fun fetchSignature(refresh: Boolean, callback: IGetDataCallback<AccountProfile>?) {
        if (refresh) refreshSettings()
        // Goes through the proxied account data service for this service's account id. When no
        // such account exists, the callback is not called at all.
        val profile = MailUserScope.accountDataService.getProfileById(accountId)
        if (profile != null) callback?.onSuccess(profile)
    }

    override fun onDestroy() {
        // Pairs with the registration in init; after this, the mail-client flag no longer follows
        // server pushes.
        MailServer.removeListener(this)
    }

    override fun onResume() {
        // Each resume re-reads the mail-client flag from the server.
        refreshSettings()
    }

    private companion object {
        /**
         * MAIL_CLIENT is the only setting key this service listens for; EMAIL is read on demand.
         */
        const val MAIL_CLIENT = "mail_client"
        const val EMAIL = "email"
    }
}
