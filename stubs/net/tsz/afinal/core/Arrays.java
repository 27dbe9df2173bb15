/*
 * Small replacement for afinal's Arrays (the afinal library is not served by any registry): only
 * the member the app calls, done by the JDK's java.util.Arrays.
 */
package net.tsz.afinal.core;

import java.util.List;

public class Arrays {
    private Arrays() {
    }

    /** A fixed-size list backed by the array. */
    @SafeVarargs
    public static <T> List<T> asList(T... array) {
        return java.util.Arrays.asList(array);
    }
}
