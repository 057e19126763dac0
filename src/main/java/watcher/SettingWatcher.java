package watcher;

import com.ss.android.lark.mail.impl.entity.MailSetting;

/** Told when the mail settings of the current account change. */
public interface SettingWatcher {
    void onSettingChanged(MailSetting setting, boolean changed);
}
