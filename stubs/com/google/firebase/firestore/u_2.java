// Stand-in for the cloud store's document in a query result: its data a() and id c().
package com.google.firebase.firestore;

import java.util.Map;

public final class u_2 {
    private final String id;
    private final Map<String, Object> data;

    u_2(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public Map<String, Object> a() {
        return data;
    }

    public String c() {
        return id;
    }
}
