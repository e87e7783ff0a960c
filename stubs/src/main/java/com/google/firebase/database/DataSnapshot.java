// Stand-in for com.google.firebase.database.DataSnapshot (firebase-database): an immutable copy of a
// location's data; getValue(Class) fills classes as Firebase does (see Repo.convert).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object node;

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node;
    }

    public Object getValue() {
        return Repo.toJava(node);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        return (T) Repo.convert(Repo.toJava(node), valueType);
    }

    /**
     * Children come in the stored map's own iteration order here, while Firebase orders them by
     * priority, then by key.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                children.add(new DataSnapshot((String) e.getKey(), e.getValue()));
            }
        }
        return children;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return node != null;
    }
}
