package json;

import java.util.List;

public final class JsonUtils {
    private JsonUtils() {
    }

    /** Whether the list is there and, when an element is given, holds it. */
    public static boolean inspect(List<?> list, Object element) {
        return list != null && (element == null || list.contains(element));
    }
}
