// Stand-in for the sign-in SDK's passport listener (the sign-in service is not part of this app).
package com.ss.android.lark.passportc.api;

import passportdata.PassportError;
import passportdata.PassportEvent;
import passportdata.PassportInfo;
import passportdata.PassportUser;

public interface PassportListener {
    PassportApi getPassport();

    void onPassportError(PassportError passportError);

    void onPassportErrorCleared(PassportError passportError);

    void onPassportEvent(PassportEvent passportEvent);

    void onPassportSwitched(PassportEvent passportEvent);

    void onUserChanged(PassportUser preUser, PassportInfo passportInfo);

    void onUserRemoved(PassportUser preUser, PassportInfo passportInfo);
}
