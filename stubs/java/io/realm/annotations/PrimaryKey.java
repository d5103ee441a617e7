// Stand-in for Realm's @PrimaryKey: marks the field copyToRealm checks for duplicates (the real
// library's core is native Android code that cannot run on the JVM).
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the field whose value identifies a stored object. Realm.copyToRealm throws when a row
 * with the same value is already stored in the class's table.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
