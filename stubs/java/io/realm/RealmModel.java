// Stand-in for Realm Java's io.realm.RealmModel. Realm's registry builds need its Gradle plugin and a
// native library that cannot load on the JVM, so this in-memory Realm replaces it (see Realm.java).
package io.realm;

public interface RealmModel {
}
