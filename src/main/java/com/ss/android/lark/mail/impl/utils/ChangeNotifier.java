package com.ss.android.lark.mail.impl.utils;

/** Tells its listeners of changes. */
public final class ChangeNotifier {
    private ChangeNotifier() {
    }

    /** A party that is told of changes. */
    public interface Listener {
    }
}
