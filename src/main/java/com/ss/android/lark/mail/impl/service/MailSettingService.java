/*
 * Declares the settings contract for the current mail account. It covers auto-CC, signature,
 * aliases, auto-reply, slide actions, sync range, read receipts, notification scope and display
 * names, with many of them offered both as direct getters and as LiveData. Loading goes through
 * fetchSettings and loadAccount with data-manager callbacks, while most updates report a
 * MailUpdateAccountResponse through a request callback. Through MigrationOwner and
 * ChangeNotifier.Listener, implementers also receive change notifications, and onResume and
 * onDestroy tie an implementation to a host lifecycle.
 */
package com.ss.android.lark.mail.impl.service;

import androidx.lifecycle.LiveData;

import mail.multiaccount.proxy.MigrationOwner;

import com.bytedance.lark.pb.email.client.v1.AddressName;
import com.bytedance.lark.pb.email.client.v1.AutoCCAction;
import com.bytedance.lark.pb.email.client.v1.MailSetTripartiteSyncRangeResponse;
import com.bytedance.lark.pb.email.client.v1.MailUpdateAccountResponse;
import com.bytedance.lark.pb.email.client.v1.Setting;
import com.bytedance.lark.pb.email.client.v1.SlideAction;
import com.bytedance.lark.pb.email.client.v1.StorageLimitNotify;
import com.bytedance.lark.pb.email.client.v1.SyncRange;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.mail.impl.entity.AccountProfile;
import com.ss.android.lark.mail.impl.entity.EmailAliasList;
import com.ss.android.lark.mail.impl.entity.EmailAutoReply;
import com.ss.android.lark.mail.impl.entity.MailAddress;
import com.ss.android.lark.mail.impl.entity.MailClientConfig;
import com.ss.android.lark.mail.impl.entity.MailSetting;
import com.ss.android.lark.mail.impl.entity.ReplyLanguage;
import com.ss.android.lark.mail.impl.entity.SettingsInfo;
import com.ss.android.lark.mail.impl.service.data.AbsDataManager;
import com.ss.android.lark.mail.impl.settings.subsetting.signature.EmailSignature;
import com.ss.android.lark.mail.impl.utils.ChangeNotifier;

import livedata.BottomBarControl;

import language.LanguageInfo;

import java.util.List;

import request.RequestCallback;

/**
 * 邮箱设置服务接口。
 * <p>
 * 管理邮箱同步设置、通知作用域、签名、自动回复、滑动操作等。
 */
public interface MailSettingService extends MigrationOwner, ChangeNotifier.Listener {
    /**
     * Auto-CC is exposed as an on/off LiveData and as an AutoCCAction LiveData, next to the
     * isAutoCcEnabled getter and setAutoCcEnabled setter.
     */
    LiveData<Boolean> getAutoCcLiveData();

    LiveData<AutoCCAction> getAutoCcActionLiveData();

    boolean isAutoCcEnabled();

    void setAutoCcEnabled(boolean enabled);

    boolean isAddressSelf(MailAddress mailAddress);

    boolean isSignatureEnabled();

    LiveData<Boolean> getSignatureEnabledLiveData();

    boolean isAliasAddress(String address);

    LiveData<EmailAliasList> getAliasListLiveData();

    /**
     * Returns a BottomBarControl, a MutableLiveData subtype as MailClientService shows, so callers
     * get a holder they can also write to rather than a read-only LiveData.
     */
    BottomBarControl<Setting.NotificationScope> getNotificationScope();

    EmailAliasList getAliasList();

    LiveData<LanguageInfo> getLanguageLiveData();

    void setReplyLanguage(ReplyLanguage replyLanguage);

    void updateAccountName(String name, RequestCallback<MailUpdateAccountResponse> callback);

    LiveData<Boolean> getFeatureEnabledLiveData(int feature);

    void updateSignature(EmailSignature emailSignature, RequestCallback<MailUpdateAccountResponse> callback);

    LiveData<Boolean> getReadReceiptLiveData();

    LiveData<Boolean> getReadReceiptEnabledLiveData();

    LiveData<SyncRange> getSyncRangeLiveData();

    boolean isSyncRangeSet();

    void resetSyncRange();

    boolean isEmailEnabled();

    /**
     * Same shape as AccountDataService.loadAccount, with a fetch strategy and an account id, but
     * it delivers a MailSetting instead of an AccountInfo.
     */
    boolean loadAccount(AbsDataManager.FetchStrategy strategy, AbsDataManager.DataCallback<MailSetting> callback, String accountId);

    LiveData<Integer> getUnreadCountLiveData();

    boolean isTripartiteSyncEnabled();

    void updateAutoReplyDelay(int date, RequestCallback<MailUpdateAccountResponse> callback);

    /**
     * Sends a whole Setting message together with an auto-sync day count, and the outcome arrives
     * through the request callback.
     */
    void updateSetting(Setting setting, int autoSyncDays, RequestCallback<MailUpdateAccountResponse> callback);

    /**
     * Counterpart of AccountDataService.fetchSettings, typed for MailSetting.
     */
    boolean fetchSettings(AbsDataManager.DataCallback<MailSetting> callback);

    boolean isDraftSyncEnabled();

    /**
     * Variant of updateSetting that takes an int array of flags and a trailing boolean in place of
     * the day count.
     */
    void updateSettingWithFlags(Setting setting, int[] flags, RequestCallback<MailUpdateAccountResponse> callback, boolean flag);

    boolean isSignatureRequired();

    String getAccountId();

    boolean isUnifiedInbox();

    boolean isInitialized();

    /**
     * The boolean argument travels with the request; what it changes about the returned LiveData
     * is up to the implementation.
     */
    LiveData<EmailAutoReply> getAutoReplyLiveData(boolean refresh);

    boolean isMailTypeSupported();

    MailAddress getPrimaryAddress();

    void setAddressNames(List<AddressName> list);

    LiveData<Boolean> getDraftSyncRangeLiveData();

    boolean isAliasEnabled(String address);

    boolean isAccountActive();

    LiveData<Boolean> getSyncStateLiveData();

    LiveData<SlideAction> getSlideActionLiveData();

    void refreshSettings();

    void setSlideEnabled(boolean enabled);

    void clearAutoReply();

    boolean isLoadingSettings();

    LiveData<Boolean> getDraftSyncLiveData();

    /**
     * Unlike the other updates, this reports through IGetDataCallback with a
     * MailSetTripartiteSyncRangeResponse rather than a RequestCallback.
     */
    void updateTripartiteSyncRange(SyncRange syncRange, IGetDataCallback<MailSetTripartiteSyncRangeResponse> callback);

    void updateSignatureEnabled(boolean enabled, RequestCallback<MailUpdateAccountResponse> callback, boolean flag);

    boolean isSyncPaused();

    boolean isSlideEnabled();

    boolean isAddressValid(MailAddress mailAddress);

    LiveData<EmailSignature> getSignatureLiveData(boolean refresh);

    boolean isAutoReplyActive();

    boolean isAddressAllowed(MailAddress mailAddress);

    LiveData<Integer> getFontSizeLiveData();

    boolean isSecureMode();

    boolean isAutoCcMode();

    MailAddress getDefaultAddress();

    String formatAddress(String first, String second);

    LiveData<Boolean> getAutoReplyEnabledLiveData();

    int getSyncMode(boolean primary, boolean secondary);

    LiveData<Boolean> getSyncEnabledLiveData();

    LiveData<SettingsInfo> getSettingsLiveData();

    LiveData<StorageLimitNotify> getStorageLimitLiveData();

    boolean isAutoReplyEnabled();

    String getDisplayName();

    String getAddressDisplayName(MailAddress mailAddress);

    boolean isDefaultSignature();

    void setSettings(SettingsInfo settings);

    /**
     * Like getNotificationScope, this returns a writable BottomBarControl holder rather than a
     * plain LiveData.
     */
    BottomBarControl<MailSetting> getSetting();

    void updateSettingValue(MailSetting setting, int type, String value);

    boolean isMultiAccount();

    void setSlideAction(SlideAction slideAction);

    void setAutoReply(EmailAutoReply emailAutoReply);

    void loadSettings(RequestCallback<MailUpdateAccountResponse> callback);

    LiveData<Boolean> getNotifyLiveData();

    LiveData<Boolean> getOutOfOfficeLiveData();

    MailClientConfig.MailType getMailClientType();

    boolean isSyncEnabled();

    boolean isPushEnabled();

    MailSetting getCurrentSetting();

    /**
     * Returns its result as an AccountProfile through a callback, where getSignatureLiveData
     * returns an EmailSignature LiveData.
     */
    void fetchSignature(boolean refresh, IGetDataCallback<AccountProfile> callback);

    void onDestroy();

    void onResume();
}
