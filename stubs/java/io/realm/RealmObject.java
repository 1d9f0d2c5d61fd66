// Stand-in for Realm Java's io.realm.RealmObject (the native Realm cannot load on the JVM; see Realm.java).
package io.realm;

public abstract class RealmObject implements RealmModel {
}
