// Stand-in for com.google.firebase.appindexing.builders.IndexableBuilder (firebase-appindexing):
// collects the properties; the built Indexable prints them.
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Indexable;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class IndexableBuilder<T extends IndexableBuilder<?>> {
    private final Map<String, String> properties = new LinkedHashMap<>();

    IndexableBuilder(String type) {
        properties.put("type", type);
    }

    @SuppressWarnings("unchecked")
    T put(String key, String value) {
        properties.put(key, value);
        return (T) this;
    }

    public T setName(String name) {
        return put("name", name);
    }

    public T setUrl(String url) {
        return put("url", url);
    }

    public T setImage(String url) {
        return put("image", url);
    }

    public T setDescription(String description) {
        return put("description", description);
    }

    public final Indexable build() {
        final String text = properties.toString();
        return new Indexable() {
            @Override
            public String toString() {
                return text;
            }
        };
    }
}
