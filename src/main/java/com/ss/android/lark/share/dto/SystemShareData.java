/*
 * Holds what another app shared in through a send intent: its text, subject, MIME type and
 * streamed file URIs, plus a caller-given source tag. fromIntent builds it, reading a list of URIs
 * for ACTION_SEND_MULTIPLE and a single URI for any other action. The getters expose the fields
 * unchanged, and the two flags are fixed.
 */
package com.ss.android.lark.share.dto;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/** What another app shares in through the system share sheet (ACTION_SEND / ACTION_SEND_MULTIPLE). */
public class SystemShareData {
    private final String content;
    private final String title;
    private final String source;
    private final String mimeType;
    private final List<Uri> fileUris;

    public SystemShareData(String content, String title, String source, String mimeType, List<Uri> fileUris) {
        this.content = content;
        this.title = title;
        this.source = source;
        this.mimeType = mimeType;
        this.fileUris = fileUris;
    }

    public static SystemShareData fromIntent(Intent intent, String source) {
        List<Uri> uris = new ArrayList<>();
        if (Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction())) {
            // API 33 and later use the typed getter, since the untyped one is deprecated there.
            List<Uri> extra = Build.VERSION.SDK_INT >= 33
                    ? intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri.class)
                    : intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            // A multiple-send intent with no stream extra leaves the list empty.
            if (extra != null) {
                uris.addAll(extra);
            }
        } else {
            // Any action other than ACTION_SEND_MULTIPLE, not only ACTION_SEND, takes this
            // single-URI path.
            Uri uri = Build.VERSION.SDK_INT >= 33
                    ? intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class)
                    : intent.getParcelableExtra(Intent.EXTRA_STREAM);
            if (uri != null) {
                uris.add(uri);
            }
        }
        // Text and subject stay null when absent, while the URI list built here is empty rather
        // than null.
        return new SystemShareData(intent.getStringExtra(Intent.EXTRA_TEXT),
                intent.getStringExtra(Intent.EXTRA_SUBJECT), source, intent.getType(), uris);
    }

    public String getContent() { return content; }
    public String getTitle() { return title; }
    public String getSource() { return source; }
    public String getMimeType() { return mimeType; }
    public List<Uri> getFileUris() { return fileUris; }

    /** Shared from another app, not from inside this one. */
    public boolean isLocalShare() {
        return false;
    }

    /** Text and files from outside may carry a note to the chat. */
    public boolean isSupportAdditionNote() {
        return true;
    }
}
