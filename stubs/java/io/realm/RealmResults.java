// Stand-in for Realm Java's io.realm.RealmResults (the native Realm cannot load on the JVM; see
// Realm.java). A snapshot of the query's matches, in query order.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final List<E> items;

    RealmResults(List<E> items) {
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    public E last() {
        return items.get(items.size() - 1);
    }
}
