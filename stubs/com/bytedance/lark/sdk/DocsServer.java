// Stand-in for the docs server: keeps each user's document list rows in memory, and the documents
// whose encryption key has been revoked.
package com.bytedance.lark.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.filelist.FileEntry;

public final class DocsServer {
    private static final Map<String, List<FileEntry>> ROWS = new HashMap<>();
    private static final Set<String> REVOKED_KEYS = new HashSet<>();

    private DocsServer() {
    }

    public static synchronized void reset() {
        ROWS.clear();
        REVOKED_KEYS.clear();
    }

    public static synchronized void putEntry(String userId, FileEntry entry) {
        ROWS.computeIfAbsent(userId, id -> new ArrayList<>()).add(entry);
    }

    public static synchronized List<FileEntry> listEntries(String userId) {
        List<FileEntry> rows = ROWS.get(userId);
        return rows == null ? new ArrayList<>() : new ArrayList<>(rows);
    }

    public static synchronized void revokeKey(String docId) {
        REVOKED_KEYS.add(docId);
    }

    public static synchronized boolean isKeyRevoked(String docId) {
        return REVOKED_KEYS.contains(docId);
    }
}
