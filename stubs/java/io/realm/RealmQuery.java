// Stand-in for Realm's RealmQuery: a query on one model class, with findAll only (the real
// library's core is native Android code that cannot run on the JVM).
package io.realm;

/**
 * Query on the table of one model class, created by Realm.where.
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> type;

    RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
    }

    /**
     * Returns every stored object of the class, in stored order. The result stays backed by the
     * table, so later copies and deletes made through the same Realm show up in it.
     */
    public RealmResults<E> findAll() {
        synchronized (Realm.LOCK) {
            return new RealmResults<>(realm, realm.table(type), type);
        }
    }
}
