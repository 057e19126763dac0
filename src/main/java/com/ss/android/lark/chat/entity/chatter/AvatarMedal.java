package com.ss.android.lark.chat.entity.chatter;

/**
 * The medal shown on a user's avatar.
 */
public class AvatarMedal {
    private final String key;

    public AvatarMedal(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
