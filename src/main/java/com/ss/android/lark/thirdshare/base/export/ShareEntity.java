package com.ss.android.lark.thirdshare.base.export;

/** What the share panel shares: a text, or an image file. */
public class ShareEntity {
    private final boolean image;
    private final String content;

    private ShareEntity(boolean image, String content) {
        this.image = image;
        this.content = content;
    }

    public static ShareEntity text(String text) {
        return new ShareEntity(false, text);
    }

    public static ShareEntity image(String path) {
        return new ShareEntity(true, path);
    }

    public boolean isTextShare() { return !image; }
    public boolean isImageShare() { return image; }
    /** The text, or the image's path. */
    public String getContent() { return content; }
}
