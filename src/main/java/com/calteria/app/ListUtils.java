/*
 * Swaps two ArrayList elements in place; null or empty lists return false, and bad indexes throw
 * IndexOutOfBoundsException.
 */
package com.calteria.app;

import java.util.ArrayList;

public class ListUtils {
    public static <T> boolean swap(ArrayList<T> list, int first, int second) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        list.set(second, list.set(first, list.get(second)));
        return true;
    }
}
