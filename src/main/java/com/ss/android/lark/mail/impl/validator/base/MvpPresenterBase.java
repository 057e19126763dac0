package com.ss.android.lark.mail.impl.validator.base;

/** A test that an item passes or fails. */
public interface MvpPresenterBase<T> {
    boolean validate(T item);
}
