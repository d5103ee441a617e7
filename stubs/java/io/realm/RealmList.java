// Stand-in for Realm's RealmList: a plain ArrayList used for list fields of stored models (the
// real library's core is native Android code that cannot run on the JVM).
package io.realm;

import java.util.ArrayList;

/**
 * List field of a stored model. It is an ordinary ArrayList, so Gson builds it through the
 * public no-arg constructor and stores it as a JSON array.
 */
public class RealmList<E> extends ArrayList<E> {

    private static final long serialVersionUID = 1L;

    /**
     * Creates an empty list.
     */
    public RealmList() {
    }
}
