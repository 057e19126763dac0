package com.ss.android.lark.mail.impl;

public final class MailFeatureGatingKey {
    public static final String FEATURE_KEY_MAIL_CACHE = "mail.cache";
    public static final String FEATURE_KEY_SEARCH_ADVANCE_SYNTAX = "mail.search.advance_syntax";

    private MailFeatureGatingKey() {
    }
}
