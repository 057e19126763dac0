// Stand-in for Hilt's unchecked cast helper.
package hiltsupport;

public final class Casts {
    private Casts() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T cast(Object object) {
        return (T) object;
    }
}
