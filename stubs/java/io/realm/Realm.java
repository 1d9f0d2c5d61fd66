// Stand-in for Realm Java's io.realm.Realm. The only Realm served by the registries (10.x) needs its
// Gradle plugin and a native library built for Android's C library, which cannot load on the JVM.
// This keeps the objects in memory instead: one list per model class in a static map, so the data
// outlives Realm instances within the app process. Only the members the app's classes call.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    static final Map<Class<?>, List<RealmModel>> STORE = new HashMap<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void init(Context context) {
        // Nothing to set up: the store lives in memory.
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (STORE) {
            transaction.execute(this);
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        E copy = copy(object);
        synchronized (STORE) {
            rows(object.getClass()).add(copy);
        }
        return copy;
    }

    /** Replaces the stored object with the same @PrimaryKey value, else adds it. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        Field key = null;
        for (Field f : fields(object.getClass())) {
            if (f.isAnnotationPresent(PrimaryKey.class)) key = f;
        }
        if (key == null) {
            throw new IllegalArgumentException(object.getClass().getSimpleName() + " has no primary key");
        }
        E copy = copy(object);
        synchronized (STORE) {
            List<RealmModel> rows = rows(object.getClass());
            Object id = value(key, copy);
            for (int i = 0; i < rows.size(); i++) {
                Object other = value(key, rows.get(i));
                if (id == null ? other == null : id.equals(other)) {
                    rows.set(i, copy);
                    return copy;
                }
            }
            rows.add(copy);
        }
        return copy;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        synchronized (STORE) {
            rows(clazz).clear();
        }
    }

    public void close() {
        // Nothing to release: instances share the static store.
    }

    static List<RealmModel> rows(Class<?> clazz) {
        List<RealmModel> rows = STORE.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            STORE.put(clazz, rows);
        }
        return rows;
    }

    static List<Field> fields(Class<?> clazz) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    static Object value(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        try {
            E copy = (E) object.getClass().getDeclaredConstructor().newInstance();
            for (Field f : fields(object.getClass())) {
                f.set(copy, f.get(object));
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
