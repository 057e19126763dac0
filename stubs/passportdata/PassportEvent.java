// Stand-in for the sign-in SDK's passport event.
package passportdata;

public class PassportEvent {
    public static final int SWITCHED = 1;

    private final int type;

    public PassportEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
