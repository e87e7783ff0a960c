// Stand-in for com.google.firebase.database.MutableData (firebase-database): the working copy a
// transaction handler reads and changes.
package com.google.firebase.database;

public class MutableData {
    final Object[] root;
    private final String path;

    MutableData(Object[] root, String path) {
        this.root = root;
        this.path = path;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        return (T) Repo.convert(Repo.toJava(Repo.get(root[0], path)), valueType);
    }

    public MutableData child(String pathString) {
        return new MutableData(root, Repo.normalize(path + "/" + pathString));
    }

    public void setValue(Object value) {
        root[0] = Repo.put(root[0], path, Repo.toTree(value));
    }
}
