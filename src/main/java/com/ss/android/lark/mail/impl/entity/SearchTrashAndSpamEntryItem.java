package com.ss.android.lark.mail.impl.entity;

import mailitem.MailListItem;

/** The row that opens the search in trash and spam: centered when nothing else was found. */
public class SearchTrashAndSpamEntryItem implements MailListItem {
    public enum UIType { CENTER, BOTTOM }

    private final UIType uiType;

    public SearchTrashAndSpamEntryItem(UIType uiType) {
        this.uiType = uiType;
    }

    public UIType getUiType() {
        return uiType;
    }
}
