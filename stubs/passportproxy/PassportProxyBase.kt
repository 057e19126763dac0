// Stand-in for the sign-in SDK's base of per-user proxies: it hears the sign-in service's user
// changes (through userproxy.BaseProxy) and tells the proxy the previous and the current user.
package passportproxy

import com.ss.android.lark.passportc.api.PassportApi
import passportdata.PassportUser
import userproxy.BaseProxy

abstract class PassportProxyBase(passport: PassportApi) : BaseProxy(passport) {
    final override fun onUserSwitched(from: PassportUser?, to: PassportUser?) = onUserChanged(from, to)

    abstract fun onUserChanged(prevUser: PassportUser?, currentUser: PassportUser?)
}
