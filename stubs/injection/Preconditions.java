// Stand-in for Hilt's internal Preconditions: fails with the message when the condition is false.
package injection;

public final class Preconditions {
    private Preconditions() {
    }

    public static void check(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
