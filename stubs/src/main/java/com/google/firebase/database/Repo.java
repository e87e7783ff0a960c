// Part of the stand-in for firebase-database (package-private, not a public class of it): the
// in-memory JSON tree that replaces the server, seeded from the JSON file named by
// -Dfirebase.database; its value listeners (called on the main thread); and the mapping between Java
// objects and JSON values as Firebase does it (public getters and fields name the properties; a
// setter, else a field of that name, of any visibility, is filled).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stands in for the database server: every read and write goes to one in-memory tree loaded from a
 * local JSON file. Unlike Firebase, nothing is synced to a server or across devices, and no
 * security rules are checked, so no read or write is ever refused.
 */
final class Repo {
    /** Firebase's child order: integer keys first, by value, then the others as strings. */
    private static final Comparator<String> KEYS = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer x = intKey(a), y = intKey(b);
            if (x != null && y != null) return x.compareTo(y);
            return x != null ? -1 : y != null ? 1 : a.compareTo(b);
        }
    };
    private static final Map<Class<?>, Bean> BEANS = new HashMap<>();

    /** Nodes are never changed once in the tree (copy on write), so snapshots may share them. */
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    Repo(String file) {
        if (file == null) return;
        try (Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            root = fromJson(new JsonParser().parse(in));
        } catch (IOException e) {
            throw new DatabaseException("Can't read " + file + ": " + e);
        }
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static String normalize(String path) {
        StringBuilder b = new StringBuilder();
        for (String s : path.split("/")) if (!s.isEmpty()) b.append(b.length() == 0 ? "" : "/").append(s);
        return b.toString();
    }

    static String key(String path) {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    synchronized Object get(String path) {
        // Here ".info/connected" always reads true and every other ".info" path reads null,
        // whereas Firebase reports the live connection state under ".info/connected".
        if (path.startsWith(".info")) return path.equals(".info/connected") ? Boolean.TRUE : null;
        return get(root, path);
    }

    static Object get(Object node, String path) {
        if (!path.isEmpty()) for (String s : path.split("/")) node = node instanceof Map ? ((Map<?, ?>) node).get(s) : null;
        return node;
    }

    /** Returns a copy of node with value (a tree value) at path; empty nodes are dropped. */
    @SuppressWarnings("unchecked")
    static Object put(Object node, String path, Object value) {
        if (path.isEmpty()) return value;
        int i = path.indexOf('/');
        String head = i < 0 ? path : path.substring(0, i);
        Map<String, Object> m = new TreeMap<>(KEYS);
        if (node instanceof Map) m.putAll((Map<String, Object>) node);
        putChild(m, head, put(m.get(head), i < 0 ? "" : path.substring(i + 1), value));
        return m.isEmpty() ? null : m;
    }

    private static void putChild(Map<String, Object> m, String key, Object value) {
        if (value == null) m.remove(key);
        else m.put(key, value);
    }

    /** Writes a tree value and notifies the persistent listeners whose data changed. */
    synchronized void set(String path, Object tree) {
        Object old = root;
        root = put(root, path, tree);
        for (Registration r : registrations) {
            if (!r.single && !Objects.equals(get(old, r.path), get(root, r.path))) fire(r);
        }
    }

    synchronized void listen(String path, ValueEventListener listener, boolean single) {
        Registration r = new Registration(path, listener, single);
        registrations.add(r);
        fire(r);
    }

    synchronized void unlisten(String path, ValueEventListener listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration r = registrations.get(i);
            if (r.path.equals(path) && r.listener == listener) {
                r.active = false;
                registrations.remove(i);
            }
        }
    }

    /** Delivers the path's data as it stands when the main thread runs the event. */
    private void fire(final Registration r) {
        // Listeners here only ever get onDataChange and never onCancelled. Firebase calls
        // onCancelled when the server refuses a listen, and no such refusal can happen in this
        // stub.
        post(new Runnable() {
            @Override
            public void run() {
                if (!r.active) return;
                if (r.single) unlisten(r.path, r.listener);
                r.listener.onDataChange(new DataSnapshot(key(r.path), get(r.path)));
            }
        });
    }

    private static Object fromJson(JsonElement e) {
        if (e.isJsonObject() || e.isJsonArray()) {
            Map<String, Object> m = new TreeMap<>(KEYS);
            int i = 0;
            if (e.isJsonArray()) for (JsonElement c : e.getAsJsonArray()) putChild(m, String.valueOf(i++), fromJson(c));
            else for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) putChild(m, c.getKey(), fromJson(c.getValue()));
            return m.isEmpty() ? null : m;
        }
        if (!e.isJsonPrimitive()) return null;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (!p.isNumber()) return p.isBoolean() ? (Object) p.getAsBoolean() : p.getAsString();
        try {
            return Long.parseLong(p.getAsString());
        } catch (NumberFormatException x) {
            return p.getAsDouble();
        }
    }

    /** Java value to tree value: String, Boolean, Long, Double or a sorted map; lists become index keys. */
    static Object toTree(Object o) {
        if (o == null || o instanceof String || o instanceof Boolean || o instanceof Long || o instanceof Double) return o;
        if (o instanceof Integer || o instanceof Short || o instanceof Byte) return ((Number) o).longValue();
        if (o instanceof Float) return ((Float) o).doubleValue();
        if (o instanceof Enum) return ((Enum<?>) o).name();
        if (o instanceof Number || o instanceof Character || o.getClass().isArray()) {
            throw new DatabaseException("Serializing " + o.getClass().getName() + " is not supported");
        }
        Map<String, Object> m = new TreeMap<>(KEYS);
        if (o instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!(e.getKey() instanceof String)) throw new DatabaseException("Maps with non-string keys are not supported");
                putChild(m, (String) e.getKey(), toTree(e.getValue()));
            }
        } else if (o instanceof Collection) {
            int i = 0;
            for (Object c : (Collection<?>) o) putChild(m, String.valueOf(i++), toTree(c));
        } else {
            for (Map.Entry<String, AccessibleObject> e : bean(o.getClass()).readers.entrySet()) {
                try {
                    AccessibleObject a = e.getValue();
                    putChild(m, e.getKey(), toTree(a instanceof Method ? ((Method) a).invoke(o) : ((Field) a).get(o)));
                } catch (ReflectiveOperationException x) {
                    throw new DatabaseException(x.toString());
                }
            }
        }
        return m.isEmpty() ? null : m;
    }

    /** Tree value to what getValue() answers: a List when all keys are indexes filling at least half of it, else a Map. */
    static Object toJava(Object node) {
        if (!(node instanceof Map)) return node;
        Map<?, ?> m = (Map<?, ?>) node;
        int max = -1;
        for (Object k : m.keySet()) {
            Integer i = intKey((String) k);
            if (i == null) max = Integer.MAX_VALUE;
            else if (max != Integer.MAX_VALUE) max = Math.max(max, i);
        }
        if (max < 2 * m.size()) {
            List<Object> l = new ArrayList<>();
            for (int i = 0; i <= max; i++) l.add(toJava(m.get(String.valueOf(i))));
            return l;
        }
        Map<String, Object> r = new HashMap<>();
        for (Map.Entry<?, ?> e : m.entrySet()) r.put((String) e.getKey(), toJava(e.getValue()));
        return r;
    }

    private static Integer intKey(String k) {
        if (!k.matches("-?(0|[1-9][0-9]{0,9})")) return null;
        long v = Long.parseLong(k);
        return v < Integer.MIN_VALUE || v > Integer.MAX_VALUE ? null : (int) v;
    }

    /** getValue() output to the given type, as Firebase's class mapper does. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object convert(Object o, Type t) {
        if (o == null) return null;
        if (t instanceof ParameterizedType) {
            Class<?> raw = (Class<?>) ((ParameterizedType) t).getRawType();
            Type[] args = ((ParameterizedType) t).getActualTypeArguments();
            if (List.class.isAssignableFrom(raw) && o instanceof List) {
                List<Object> l = new ArrayList<>();
                for (Object c : (List<?>) o) l.add(convert(c, args[0]));
                return l;
            }
            if (Map.class.isAssignableFrom(raw) && o instanceof Map && args[0] == String.class) {
                Map<String, Object> m = new HashMap<>();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) m.put((String) e.getKey(), convert(e.getValue(), args[1]));
                return m;
            }
            throw new DatabaseException("Can't convert object of type " + o.getClass().getName() + " to type " + t);
        }
        Class<?> c = (Class<?>) t;
        if (c == Object.class) return o;
        if (o instanceof Number) {
            Number n = (Number) o;
            if (c == Integer.class || c == int.class) {
                if (n.doubleValue() < Integer.MIN_VALUE || n.doubleValue() > Integer.MAX_VALUE) {
                    throw new DatabaseException("Numeric value out of 32-bit integer range: " + n);
                }
                return n.intValue();
            }
            if (c == Long.class || c == long.class) return n.longValue();
            if (c == Double.class || c == double.class) return n.doubleValue();
            if (c == Float.class || c == float.class) return n.floatValue();
        }
        if ((c == Boolean.class || c == boolean.class) && o instanceof Boolean || c == String.class && o instanceof String) return o;
        if (c.isEnum() && o instanceof String) return Enum.valueOf((Class) c, (String) o);
        if (!(o instanceof Map) || c.isPrimitive() || c.isArray() || c.getTypeParameters().length > 0 || c.getName().startsWith("java.")) {
            throw new DatabaseException("Can't convert object of type " + o.getClass().getName() + " to type " + c.getName());
        }
        Object bean;
        try {
            Constructor<?> k = c.getDeclaredConstructor();
            k.setAccessible(true);
            bean = k.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Class " + c.getName() + " does not define a no-argument constructor");
        }
        Map<String, AccessibleObject> writers = bean(c).writers;
        for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
            AccessibleObject w = writers.get(e.getKey());
            try {
                if (w instanceof Method) ((Method) w).invoke(bean, convert(e.getValue(), ((Method) w).getGenericParameterTypes()[0]));
                else if (w != null) ((Field) w).set(bean, convert(e.getValue(), ((Field) w).getGenericType()));
                else Log.w("FirebaseDatabase", "No setter/field for " + e.getKey() + " found on class " + c.getName());
            } catch (ReflectiveOperationException x) {
                throw new DatabaseException(x.toString());
            }
        }
        return bean;
    }

    private static synchronized Bean bean(Class<?> c) {
        Bean b = BEANS.get(c);
        if (b != null) return b;
        BEANS.put(c, b = new Bean());
        for (Method m : c.getMethods()) {
            String n = m.getName();
            if ((n.startsWith("get") || n.startsWith("is")) && !n.equals("getClass") && m.getParameterTypes().length == 0
                    && m.getReturnType() != void.class && !Modifier.isStatic(m.getModifiers())) b.readers.put(propertyName(n), m);
        }
        for (Field f : c.getFields()) if (included(f)) b.readers.put(f.getName(), f);
        Set<String> properties = new HashSet<>();
        for (String p : b.readers.keySet()) properties.add(p.toLowerCase(Locale.US));
        Map<String, AccessibleObject> setters = new HashMap<>();
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Method m : k.getDeclaredMethods()) {
                String p = m.getName().startsWith("set") ? propertyName(m.getName()) : null;
                if (p != null && m.getParameterTypes().length == 1 && m.getReturnType() == void.class && !Modifier.isStatic(m.getModifiers())
                        && properties.contains(p.toLowerCase(Locale.US)) && !setters.containsKey(p)) setters.put(p, m);
            }
            for (Field f : k.getDeclaredFields()) {
                String p = f.getName();
                if (included(f) && properties.contains(p.toLowerCase(Locale.US)) && !b.writers.containsKey(p)) b.writers.put(p, f);
            }
        }
        b.writers.putAll(setters);
        for (AccessibleObject a : b.readers.values()) a.setAccessible(true);
        for (AccessibleObject a : b.writers.values()) a.setAccessible(true);
        return b;
    }

    private static boolean included(Field f) {
        return !Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers());
    }

    private static String propertyName(String method) {
        char[] c = method.substring(method.startsWith("is") ? 2 : 3).toCharArray();
        for (int i = 0; i < c.length && Character.isUpperCase(c[i]); i++) c[i] = Character.toLowerCase(c[i]);
        return new String(c);
    }

    private static final class Bean {
        final Map<String, AccessibleObject> readers = new TreeMap<>();
        final Map<String, AccessibleObject> writers = new HashMap<>();
    }

    private static final class Registration {
        final String path;
        final ValueEventListener listener;
        final boolean single;
        volatile boolean active = true;

        Registration(String path, ValueEventListener listener, boolean single) {
            this.path = path;
            this.listener = listener;
            this.single = single;
        }
    }
}
