// Stand-in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database, not served here): an
// immutable copy of the data at a location (or a query's children, in the query's order). getValue(Class) and
// getValue(GenericTypeIndicator) map the data with Gson.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object node;

    DataSnapshot(DatabaseReference ref, Object node) {
        this.ref = ref;
        this.node = node;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(ref.child(path), LocalRepo.childAt(node, path));
    }

    public boolean exists() {
        return node != null;
    }

    /**
     * Gson sets fields directly; Firebase needs public setters or fields and a no-argument
     * constructor.
     */
    public <T> T getValue(Class<T> valueType) {
        return LocalRepo.toObject(node, valueType);
    }

    public <T> T getValue(GenericTypeIndicator<T> t) {
        return LocalRepo.toObject(node, LocalRepo.typeOf(t));
    }

    public long getChildrenCount() {
        return node instanceof Map ? ((Map<?, ?>) node).size() : 0;
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public String getKey() {
        return ref.getKey();
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                children.add(new DataSnapshot(ref.child((String) e.getKey()), e.getValue()));
            }
        }
        return children;
    }
}
