// Stand-in for the cloud document store (the server can't be had here): a small in-memory store.
// Collections and documents are addressed by their paths; set replaces a document's data; get lists a
// collection's documents in the order of their ids. A null path segment is refused, as by the real one.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class FirebaseFirestore {
    private static final FirebaseFirestore instance = new FirebaseFirestore();
    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();

    public static FirebaseFirestore e() {
        return instance;
    }

    public CollectionReference a(String collectionPath) {
        return new CollectionReference(this, child("", collectionPath));
    }

    /**
     * Only a null segment is refused here; the real Firestore also throws IllegalArgumentException
     * when a collection path has an even number of segments or a document path an odd number, and
     * this stub accepts both.
     */
    private static String child(String parent, String segment) {
        if (segment == null) {
            throw new NullPointerException("Provided path must not be null.");
        }
        return parent.isEmpty() ? segment : parent + "/" + segment;
    }

    public static final class CollectionReference {
        private final FirebaseFirestore store;
        private final String path;

        CollectionReference(FirebaseFirestore store, String path) {
            this.store = store;
            this.path = path;
        }

        public DocumentReference l(String documentId) {
            return new DocumentReference(store, child(path, documentId));
        }

        public Task<QuerySnapshot> e() {
            return Task.run(() -> {
                List<u_2> found = new ArrayList<>();
                synchronized (store) {
                    for (Map.Entry<String, Map<String, Object>> doc : store.documents.tailMap(path + "/").entrySet()) {
                        if (!doc.getKey().startsWith(path + "/")) {
                            break;
                        }
                        String id = doc.getKey().substring(path.length() + 1);
                        if (!id.contains("/")) {
                            found.add(new u_2(id, new HashMap<>(doc.getValue())));
                        }
                    }
                }
                return new QuerySnapshot(found);
            });
        }
    }

    public static final class DocumentReference {
        private final FirebaseFirestore store;
        private final String path;

        DocumentReference(FirebaseFirestore store, String path) {
            this.store = store;
            this.path = path;
        }

        public CollectionReference a(String collectionPath) {
            return new CollectionReference(store, child(path, collectionPath));
        }

        public Task<Void> e(Map<String, Object> data) {
            return Task.run(() -> {
                synchronized (store) {
                    store.documents.put(path, new HashMap<>(data));
                }
                return null;
            });
        }
    }
}
