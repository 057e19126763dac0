/*
 * Adapts the passport listener into one hook for subclasses. Construction registers a single
 * anonymous listener, and both user changes and user removals reach onUserSwitched with the
 * previous user and the new current user. release unregisters that same object, and every other
 * passport callback is ignored.
 */
package userproxy

import com.ss.android.lark.passportc.api.PassportApi
import com.ss.android.lark.passportc.api.PassportListener
import passportdata.PassportError
import passportdata.PassportEvent
import passportdata.PassportInfo
import passportdata.PassportUser

/**
 * Base of the per-user proxies: hears the passport's user changes and hands them to
 * onUserSwitched until released.
 */
abstract class BaseProxy(private val passport: PassportApi) {
    /**
     * Held in a field because release must pass the exact object that init registered.
     */
    private val listener = object : PassportListener {
        override val passport: PassportApi get() = this@BaseProxy.passport
        override fun onPassportError(passportError: PassportError?) = Unit
        override fun onPassportErrorCleared(passportError: PassportError?) = Unit
        override fun onPassportEvent(passportEvent: PassportEvent?) = Unit
        override fun onPassportSwitched(passportEvent: PassportEvent?) = Unit
        // The target user is null whenever passportInfo is null.
        override fun onUserChanged(preUser: PassportUser?, passportInfo: PassportInfo?) =
                onUserSwitched(preUser, passportInfo?.currentUser)
        override fun onUserRemoved(preUser: PassportUser?, passportInfo: PassportInfo?) =
                onUserSwitched(preUser, passportInfo?.currentUser)
    }

    init {
        passport.registerListener(listener)
    }

    open fun onUserSwitched(from: PassportUser?, to: PassportUser?) = Unit

    fun release() = passport.unregisterListener(listener)
}
