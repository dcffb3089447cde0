/*
 * Emptiness checks where null counts as empty, just like a collection with no elements.
 */
package com.lorradex.util;

import java.util.Collection;
import java.util.List;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Delegates to isEmpty; it only narrows the parameter type.
     */
    public static boolean isEmptyList(List<?> list) {
        return isEmpty(list);
    }
}
