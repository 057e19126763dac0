package com.bytedance.ee.bear.list.common.header;

/** The actions of the docs list's bottom bar. */
public final class BottomBarActions {
    private BottomBarActions() {
    }

    /** Told of the bar's actions. */
    public interface Callback {
    }
}
