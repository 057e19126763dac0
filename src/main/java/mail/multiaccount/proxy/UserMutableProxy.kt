/*
 * Uses the same replace-and-migrate scheme as GlobalMutableProxy, but keyed to the mail account.
 * The first instance comes from the current session through the accessor, and init registers for
 * account changes. Each onAccountChanged builds an instance for the new MailContext and stores it.
 * When that instance differs from the old one, LiveData observers are migrated between
 * MigrationOwner instances and then the optional callback runs.
 */
package mail.multiaccount.proxy

import com.ss.android.lark.log.Log
import com.ss.android.lark.mail.multiaccount.container.entity.MailContext
import logtrace.ChatLogger
import mailpassport.MailAccountAccessor
import mailpassport.PassportService
import userfactory.UserProxyFactory
import userlistener.UserListener
import userlistener.UserListenerRegistry

/**
 * 处理切换邮箱账号时需要重建对象的情况
 *
 * 账号变化时 onAccountChanged() 会替换 instance，并迁移 LiveData 的观察者
 */
internal class UserMutableProxy<T>(
    override val passportService: PassportService,
    private val accessor: MailAccountAccessor,
    private val clazz: Class<T>,
    private val onInstanceChange: ((T?, T?) -> Unit)?
) : MutableProxy<T>(
    UserProxyFactory.create(
        accessor.resolve(
            passportService.currentSession()
        ), clazz
    ), clazz
), UserListener {

    init {
        UserListenerRegistry.register(this)
        val message = "[userMutableProxy] ${clazz.simpleName} instance create, current: ${instance?.hashCode() ?: 0}"
        ChatLogger.trace("modules/biz/mail/mail/", "MailUserMutableProxy", "30")
        Log.i("MailMultiAccount", message)
    }

    private fun onInstanceChanged(prevInst: T?, currentInst: T?) {
        // Migration comes before the callback, so the callback sees observers already attached to
        // the new instance.
        if (prevInst is MigrationOwner && currentInst is MigrationOwner) {
            LiveDataMigration.migrate(prevInst, currentInst)
        }
        onInstanceChange?.invoke(prevInst, currentInst)
    }

    override fun onAccountChanged(prev: MailContext, current: MailContext) {
        val prevInst = instance
        // The new instance is stored before notifying, as MutableProxy requires; the prev
        // MailContext is not used.
        instance = UserProxyFactory.create(accessor.resolve(current), clazz)
        val currentInst = instance
        // An equal instance from the factory ends the change without logging, migration or
        // callback.
        if (prevInst == currentInst) return
        val message = "[userMutableProxy] ${clazz.simpleName} instance change when mail account change, prev: ${prevInst?.hashCode() ?: 0}, current: ${currentInst?.hashCode() ?: 0}"
        ChatLogger.trace("modules/biz/mail/mail/", "MailUserMutableProxy", "44")
        Log.i("MailMultiAccount", message)
        onInstanceChanged(prevInst, currentInst)
    }
}
