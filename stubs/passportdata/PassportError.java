// Stand-in for the sign-in SDK's passport error.
package passportdata;

public class PassportError {
    private final int code;

    public PassportError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
