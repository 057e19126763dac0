// Stand-in for the sign-in SDK's base of per-user API proxies: listens to the passport and tells
// the proxy when the signed-in user switches or leaves.
package userscope;

import com.ss.android.lark.passportc.api.PassportApi;

import passportdata.PassportInfo;
import passportdata.PassportUser;
import passportservice.PassportServiceBase;

public abstract class UserAwareApiProxy extends PassportServiceBase {
    protected UserAwareApiProxy(PassportApi passport) {
        super(passport);
    }

    public void onUserSwitch(PassportUser fromUser, PassportUser toUser) {
    }

    public void onUserLeave(PassportUser currentUser) {
    }

    @Override
    public void onUserSwitched(PassportUser fromUser, PassportUser toUser) {
        onUserSwitch(fromUser, toUser);
    }

    @Override
    public void onUserRemoved(PassportUser preUser, PassportInfo passportInfo) {
        onUserLeave(preUser);
    }
}
