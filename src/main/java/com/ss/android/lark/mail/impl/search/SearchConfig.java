package com.ss.android.lark.mail.impl.search;

/** The label a search runs in ("SEARCH_TRASH_AND_SPAM" for trash and spam) and its scene. */
public class SearchConfig {
    private final String labelId;
    private final SearchScene scene;

    public SearchConfig(String labelId, SearchScene scene) {
        this.labelId = labelId;
        this.scene = scene;
    }

    public String getLabelId() {
        return labelId;
    }

    public SearchScene getScene() {
        return scene;
    }
}
