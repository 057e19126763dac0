/*
 * Declares what callers read from the account (language, login state, session token) plus one
 * method that takes a list of users.
 */
package account

import com.ss.android.lark.passport.signinsdk_api.account.User
import java.util.Locale

interface AccountProvider {
    val languageSetting: Locale
    fun isLoggedIn(): Boolean
    fun getSessionToken(): String?
    fun appendAllUserToOfflineLogoutTask(users: List<User>)
}
