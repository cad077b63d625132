/*
 * Null-tolerant List accessors: a null list behaves as empty, and lookups return null instead of
 * throwing.
 */
package app.util3;

import androidx.annotation.Nullable;

import java.util.List;

public class ListUtils {

    public static <T> T getFirst(@Nullable List<T> list) {
        return isEmpty(list) ? null : list.get(0);
    }

    public static boolean isNotEmpty(@Nullable List<?> list) {
        return !isEmpty(list);
    }

    public static boolean isEmpty(@Nullable List<?> list) {
        return list == null || list.isEmpty();
    }

    public static <T> T get(@Nullable List<T> list, int index) {
        // A null list has size 0, so any index gives null. A null result cannot tell a missing
        // index from a stored null.
        return index < 0 || index >= size(list) ? null : list.get(index);
    }

    public static int size(@Nullable List<?> list) {
        return list == null ? 0 : list.size();
    }

    public static <T> T getLast(@Nullable List<T> list) {
        return isEmpty(list) ? null : list.get(list.size() - 1);
    }
}
