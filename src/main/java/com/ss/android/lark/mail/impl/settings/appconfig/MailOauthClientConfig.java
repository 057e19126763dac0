package com.ss.android.lark.mail.impl.settings.appconfig;

import java.util.ArrayList;

/** The app setting that lists the mail providers whose OAuth client is configured. */
public class MailOauthClientConfig extends ArrayList<String> {
}
