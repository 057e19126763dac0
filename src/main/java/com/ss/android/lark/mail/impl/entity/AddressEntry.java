package com.ss.android.lark.mail.impl.entity;

/** An entry that stands for one mail address. */
public interface AddressEntry {
    String getAddress();
}
