/*
 * Forwards the empty-list check to the framework helper of the same name.
 */
package app.util;

import java.util.List;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(List<?> list) {
        return com.norriren.framework.utils.CollectionUtils.isEmpty(list);
    }
}
