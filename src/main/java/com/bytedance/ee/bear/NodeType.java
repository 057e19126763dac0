package com.bytedance.ee.bear;

/** Kinds of node in the docs tree. */
public final class NodeType {
    public static final int NORMAL = 0;
    public static final int SHORTCUT = 1;

    private NodeType() {
    }

    public static boolean isShortcut(int type) {
        return type == SHORTCUT;
    }
}
