// Stand-in for the sign-in SDK's passport listener (the sign-in service is not part of this app).
// A listener overrides the callbacks it needs; a user change also reaches onUserStateChanged.
package com.ss.android.lark.passportc.api

import passportdata.PassportError
import passportdata.PassportEvent
import passportdata.PassportInfo
import passportdata.PassportUser

interface PassportListener {
    val passport: PassportApi

    fun onPassportError(passportError: PassportError?) {}

    fun onPassportErrorCleared(passportError: PassportError?) {}

    fun onPassportEvent(passportEvent: PassportEvent?) {}

    fun onPassportSwitched(passportEvent: PassportEvent?) {}

    fun onUserChanged(preUser: PassportUser?, passportInfo: PassportInfo?) {
        if (passportInfo != null) onUserStateChanged(preUser, passportInfo)
    }

    fun onUserStateChanged(prevUser: PassportUser?, currentState: PassportInfo) {}

    fun onUserRemoved(preUser: PassportUser?, passportInfo: PassportInfo?) {}
}
