package app.json;

import java.util.List;

public final class JsonUtils {
    private JsonUtils() {
    }

    /** Whether the list is there and, when an element is given, holds it. */
    public static boolean check(List<?> list, Object element) {
        return json.JsonUtils.inspect(list, element);
    }
}
