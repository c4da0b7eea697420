/*
 * Stand-in for Sentry's Objects helpers.
 */
package io.sentry.util;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public final class Objects {
    private Objects() {
    }

    public static <T> T requireNonNull(T obj, String message) {
        if (obj == null) {
            throw new IllegalArgumentException(message);
        }
        return obj;
    }

    /** The items of ordered entries (each a Supplier of its item), in the same order. */
    public static List unwrap(List entries) {
        List items = new ArrayList(entries.size());
        for (Object entry : entries) {
            items.add(((Supplier) entry).get());
        }
        return items;
    }
}
