// Stand-in for the docs server: keeps each user's document list in memory, and the documents
// whose encryption key has been revoked.
package com.bytedance.lark.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DocsServer {
    /** One document of a user's list as the server sends it. */
    public static final class Doc {
        public final String token;
        public final String title;
        public final int type;
        public final String parentToken;
        public final String ownerId;
        public final int childCount;
        public final String description;

        public Doc(String token, String title, int type, String parentToken, String ownerId, int childCount, String description) {
            this.token = token;
            this.title = title;
            this.type = type;
            this.parentToken = parentToken;
            this.ownerId = ownerId;
            this.childCount = childCount;
            this.description = description;
        }
    }

    private static final Map<String, List<Doc>> DOCS = new HashMap<>();
    private static final Set<String> REVOKED_KEYS = new HashSet<>();

    private DocsServer() {
    }

    public static synchronized void reset() {
        DOCS.clear();
        REVOKED_KEYS.clear();
    }

    public static synchronized void putDoc(String userId, Doc doc) {
        DOCS.computeIfAbsent(userId, id -> new ArrayList<>()).add(doc);
    }

    public static synchronized List<Doc> listDocs(String userId) {
        List<Doc> docs = DOCS.get(userId);
        return docs == null ? new ArrayList<>() : new ArrayList<>(docs);
    }

    public static synchronized void revokeKey(String docId) {
        REVOKED_KEYS.add(docId);
    }

    public static synchronized boolean isKeyRevoked(String docId) {
        return REVOKED_KEYS.contains(docId);
    }
}
