// Stand-in for the sign-in SDK's signed-in user.
package passportdata;

import com.ss.android.lark.passportc.entity.UserSession;

public class PassportUser {
    private final UserSession session;

    public PassportUser(UserSession session) {
        this.session = session;
    }

    public UserSession getSession() {
        return session;
    }
}
