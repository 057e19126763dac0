package com.ss.android.lark.mail.impl.entity;

import mailitem.MailListItem;

/** A row of the search page that is not a thread. */
public class SearchRemoteStartItem implements MailListItem {
}
