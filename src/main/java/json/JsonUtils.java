package json;

import java.util.List;
import java.util.Map;

public final class JsonUtils {
    private JsonUtils() {
    }

    /** Called before an entry is put into the map; the map is left as it is. */
    public static void onMapPut(Object owner, Map<?, ?> map) {
    }

    /** Whether the list is there and, when an element is given, holds it. */
    public static boolean inspect(List<?> list, Object element) {
        return list != null && (element == null || list.contains(element));
    }
}
