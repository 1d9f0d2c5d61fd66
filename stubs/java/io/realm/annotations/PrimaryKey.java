// Stand-in for Realm Java's io.realm.annotations.PrimaryKey (the native Realm cannot load on the JVM;
// see io/realm/Realm.java). Kept at run time, as the in-memory Realm reads it by reflection.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
