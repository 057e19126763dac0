/*
 * String keys of mail feature gates, in the form FeatureGatingDependency.isEnabled takes; the
 * private constructor keeps the class from being instantiated.
 */
package com.ss.android.lark.mail.impl;

public final class MailFeatureGatingKey {
    public static final String FEATURE_KEY_MAIL_CACHE = "mail.cache";
    public static final String FEATURE_KEY_SEARCH_ADVANCE_SYNTAX = "mail.search.advance_syntax";
    public static final String FEATURE_KEY_MAIL_CLIENT = "mail.client";
    public static final String FEATURE_KEY_EAS = "mail.client.eas";

    private MailFeatureGatingKey() {
    }
}
