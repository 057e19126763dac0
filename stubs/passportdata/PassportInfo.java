// Stand-in for the sign-in SDK's passport state after a change.
package passportdata;

public class PassportInfo {
    private final PassportUser currentUser;

    public PassportInfo(PassportUser currentUser) {
        this.currentUser = currentUser;
    }

    public PassportUser getCurrentUser() {
        return currentUser;
    }

    public PassportUser getUser() {
        return currentUser;
    }
}
