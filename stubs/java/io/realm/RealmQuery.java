// Stand-in for Realm Java's io.realm.RealmQuery (the native Realm cannot load on the JVM; see
// Realm.java). Conditions are joined by AND unless or() stands between them, as in Realm;
// beginGroup()/endGroup() bracket them.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RealmQuery<E extends RealmModel> {

    private interface Condition {
        boolean test(Object row);
    }

    private final Class<E> clazz;
    // Each open group is a list of alternatives (OR), each alternative a list of conditions (AND).
    private final List<List<List<Condition>>> groups = new ArrayList<>();
    private String sortField;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
        beginGroup();
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field field = field(fieldName);
        return add(row -> value == null ? Realm.value(field, row) == null : value.equals(Realm.value(field, row)));
    }

    public RealmQuery<E> or() {
        groups.get(groups.size() - 1).add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> beginGroup() {
        List<List<Condition>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        groups.add(group);
        return this;
    }

    public RealmQuery<E> endGroup() {
        List<List<Condition>> group = groups.remove(groups.size() - 1);
        return add(row -> matches(group, row));
    }

    public RealmQuery<E> sort(String fieldName) {
        sortField = fieldName;
        return this;
    }

    /**
     * Unlike Realm, whose RealmResults are live and follow later writes, this list is filled once
     * from the store, so rows added, replaced or deleted after this call do not show in it.
     */
    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        synchronized (Realm.STORE) {
            for (RealmModel row : Realm.rows(clazz)) {
                if (matches(groups.get(0), row)) found.add((E) row);
            }
        }
        if (sortField != null) {
            Field field = field(sortField);
            Collections.sort(found, (a, b) -> ((Comparable<Object>) Realm.value(field, a)).compareTo(Realm.value(field, b)));
        }
        return new RealmResults<>(found);
    }

    private RealmQuery<E> add(Condition condition) {
        List<List<Condition>> group = groups.get(groups.size() - 1);
        group.get(group.size() - 1).add(condition);
        return this;
    }

    private static boolean matches(List<List<Condition>> group, Object row) {
        for (List<Condition> all : group) {
            boolean ok = true;
            for (Condition c : all) ok &= c.test(row);
            if (ok) return true;
        }
        return false;
    }

    private Field field(String name) {
        for (Field f : Realm.fields(clazz)) {
            if (f.getName().equals(name)) return f;
        }
        throw new IllegalArgumentException("No field '" + name + "' in " + clazz.getSimpleName());
    }
}
