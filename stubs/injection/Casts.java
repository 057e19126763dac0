// Stand-in for Hilt's internal Casts: an unchecked cast.
package injection;

public final class Casts {
    private Casts() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T cast(Object object) {
        return (T) object;
    }
}
