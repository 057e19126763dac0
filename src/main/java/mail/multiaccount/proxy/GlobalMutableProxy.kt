/*
 * Keeps one replaceable instance of T that follows the signed-in user. The constructor builds the
 * first instance from the current session, or from the default session when there is none. Init
 * then registers for user state changes. On each change a new instance is built and stored before
 * anything is notified. When it differs from the old one, LiveData observers are moved across for
 * MigrationOwner instances, and then the caller's callback runs.
 */
package mail.multiaccount.proxy

import com.ss.android.lark.log.Log
import com.ss.android.lark.passportc.api.PassportApi
import com.ss.android.lark.passportc.api.PassportDefaults
import com.ss.android.lark.passportc.api.PassportListener
import com.ss.android.lark.passportc.api.PassportRegistry
import com.ss.android.lark.passportc.internal.PassportSessionAccessor
import logtrace.ChatLogger
import passportstate.PassportState
import passportstate.PassportUser
import proxyfactory.ProxyFactory

/**
 * 切换账户时需要重建的单例，动态代理始终转发到当前实例，实现 PassportListener 监听用户变化
 */
internal class GlobalMutableProxy<T>(
    override val passport: PassportApi,
    private val accessor: PassportSessionAccessor,
    private val clazz: Class<T>,
    private val onInstanceChange: ((T?, T?) -> Unit)?
) : MutableProxy<T>(
    ProxyFactory.create(
        accessor.resolve(
            passport.currentSession() ?: PassportDefaults.defaultSession()
        ), clazz
    ),
    clazz
), PassportListener {

    init {
        PassportRegistry.register(this)
        // A null instance is logged as 0.
        val message = "[globalMutableProxy] ${clazz.simpleName} instance create, current: ${instance?.hashCode() ?: 0}"
        ChatLogger.trace("modules/biz/mail/mail/", "MailGlobalMutableProxy", "32")
        Log.i("MailMultiAccount", message)
    }

    private fun onInstanceChanged(prevInst: T?, currentInst: T?) {
        // Migration runs only when both the old and new instances are MigrationOwner, and it runs
        // before the callback, so the callback sees observers already on the new instance.
        if (prevInst is MigrationOwner && currentInst is MigrationOwner) {
            LiveDataMigration.migrate(prevInst, currentInst)
        }
        onInstanceChange?.invoke(prevInst, currentInst)
    }

    override fun onUserStateChanged(prevUser: PassportUser?, currentState: PassportState) {
        val prevInst = instance
        instance = ProxyFactory.create(
            accessor.resolve(
                currentState.user?.session ?: PassportDefaults.defaultSession()
            ), clazz
        )
        val currentInst = instance
        // The factory may return an equal object for the new session; in that case nothing is
        // logged, migrated or notified.
        if (prevInst == currentInst) return
        val message = "[globalMutableProxy] ${clazz.simpleName} instance change when user change, prev: ${prevInst?.hashCode() ?: 0}, current: ${currentInst?.hashCode() ?: 0}"
        ChatLogger.trace("modules/biz/mail/mail/", "MailGlobalMutableProxy", "48")
        Log.i("MailMultiAccount", message)
        onInstanceChanged(prevInst, currentInst)
    }
}
