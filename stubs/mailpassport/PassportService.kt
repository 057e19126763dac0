// Stand-in for the mail sign-in: which of the signed-in user's mail accounts is current. A user
// starts on the account with the user's own id; switchAccount moves to another and tells the
// registered listeners.
package mailpassport

import com.ss.android.lark.mail.multiaccount.container.entity.MailContext
import com.ss.android.lark.passportc.api.PassportApi
import com.ss.android.lark.passportc.api.PassportListener
import com.ss.android.lark.passportc.api.SignInStandIn
import passportdata.PassportInfo
import passportdata.PassportUser
import userlistener.UserListenerRegistry

class PassportService {
    private val currentAccounts = HashMap<String?, String>()

    init {
        SignInStandIn.get().registerListener(object : PassportListener {
            override val passport: PassportApi get() = SignInStandIn.get()

            override fun onUserChanged(preUser: PassportUser?, passportInfo: PassportInfo?) {
                UserListenerRegistry.notifyAccountChanged(this@PassportService, contextOf(preUser?.session?.userId), currentSession())
            }
        })
    }

    @Synchronized
    private fun contextOf(userId: String?) = MailContext(userId, currentAccounts[userId] ?: userId)

    fun currentSession(): MailContext = contextOf(SignInStandIn.get().session?.userId)

    fun switchAccount(accountId: String) {
        val prev = currentSession()
        synchronized(this) { currentAccounts[prev.userId] = accountId }
        val current = currentSession()
        if (prev != current) UserListenerRegistry.notifyAccountChanged(this, prev, current)
    }

    companion object {
        private val INSTANCE = PassportService()

        @JvmStatic
        fun get(): PassportService = INSTANCE
    }
}
