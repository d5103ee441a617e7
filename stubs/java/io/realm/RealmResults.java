// Stand-in for Realm's RealmResults: a read-only list view of one table (the real library's core
// is native Android code that cannot run on the JVM).
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * Live, read-only view of every stored object of one class. get and size always read the table's
 * current rows; add and remove throw UnsupportedOperationException.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final Realm.Table table;
    private final Class<E> type;

    RealmResults(Realm realm, Realm.Table table, Class<E> type) {
        this.realm = realm;
        this.table = table;
        this.type = type;
    }

    @Override
    public E get(int index) {
        synchronized (Realm.LOCK) {
            return type.cast(table.rows(type).get(index));
        }
    }

    @Override
    public int size() {
        synchronized (Realm.LOCK) {
            return table.rows(type).size();
        }
    }

    /**
     * Deletes these objects, which is every row of the table, from the Realm. Must run inside
     * executeTransaction. Returns false when there was nothing to delete.
     */
    public boolean deleteAllFromRealm() {
        synchronized (Realm.LOCK) {
            realm.checkInTransaction();
            List<Object> rows = table.rows(type);
            if (rows.isEmpty()) {
                return false;
            }
            rows.clear();
            return true;
        }
    }
}
