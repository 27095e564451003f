// Stand-in for the cloud store's query result: the documents of a collection.
package com.google.firebase.firestore;

import java.util.Iterator;
import java.util.List;

public final class QuerySnapshot implements Iterable<u_2> {
    private final List<u_2> documents;

    QuerySnapshot(List<u_2> documents) {
        this.documents = documents;
    }

    public int size() {
        return documents.size();
    }

    @Override
    public Iterator<u_2> iterator() {
        return documents.iterator();
    }
}
