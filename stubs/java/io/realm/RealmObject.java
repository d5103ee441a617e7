// Stand-in for Realm's RealmObject: the plain base class of the app's stored models (the real
// library's core is native Android code that cannot run on the JVM).
package io.realm;

/**
 * Base class of every stored model. It has no instance fields, so Gson sees only the model's own
 * fields when the stand-in copies, reads and writes objects.
 */
public abstract class RealmObject {
}
