/*
 * Stand-in for the maker's library class (not served by any registry).
 */
package com.yqbsoft.laser.service.tool.util;

import java.util.Collection;

public class ListUtil {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
