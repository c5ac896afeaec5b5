package io.realm.internal.util;

/**
 * Stand-in for Realm's internal pair (Realm's native library does not load on this JVM): two
 * values held together.
 */
public class Pair<F, S> {
    public final F first;
    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
