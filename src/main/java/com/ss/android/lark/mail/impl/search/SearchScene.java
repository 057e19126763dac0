package com.ss.android.lark.mail.impl.search;

/** Where a mail search runs: in the mail screen, or in the app-wide search. */
public enum SearchScene {
    Mail, Global
}
