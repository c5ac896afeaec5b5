package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for Realm's query results (Realm's native library does not load on this JVM): the
 * rows a query found, as a list. The app's dbutil factories fill it from SQLite.
 */
public class RealmResults<E> extends ArrayList<E> {
    public RealmResults(Collection<? extends E> rows) {
        super(rows);
    }
}
