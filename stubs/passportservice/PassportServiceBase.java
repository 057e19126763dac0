// Stand-in for the sign-in SDK's base of per-user services: listens to the passport and tells the
// service when the signed-in user changes.
package passportservice;

import com.ss.android.lark.passportc.api.PassportApi;
import com.ss.android.lark.passportc.api.PassportListener;

import passportdata.PassportError;
import passportdata.PassportEvent;
import passportdata.PassportInfo;
import passportdata.PassportUser;

public abstract class PassportServiceBase implements PassportListener {
    private final PassportApi passport;

    protected PassportServiceBase(PassportApi passport) {
        this.passport = passport;
        passport.registerListener(this);
    }

    public void onUserSwitched(PassportUser fromUser, PassportUser toUser) {
    }

    @Override
    public PassportApi getPassport() {
        return passport;
    }

    @Override
    public void onPassportError(PassportError passportError) {
    }

    @Override
    public void onPassportErrorCleared(PassportError passportError) {
    }

    @Override
    public void onPassportEvent(PassportEvent passportEvent) {
    }

    @Override
    public void onPassportSwitched(PassportEvent passportEvent) {
    }

    @Override
    public void onUserChanged(PassportUser preUser, PassportInfo passportInfo) {
        onUserSwitched(preUser, passportInfo.getCurrentUser());
    }

    @Override
    public void onUserRemoved(PassportUser preUser, PassportInfo passportInfo) {
    }
}
