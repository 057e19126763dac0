/*
 * Returns a dynamic proxy of T that follows the instance rebuilt on each mail account change;
 * clazz must be an interface type.
 */
package mail.multiaccount.proxy

import mailpassport.MailAccountAccessor
import mailpassport.PassportService

fun <T : Any> createUserMutableProxy(
    passport: PassportService,
    accessor: MailAccountAccessor,
    clazz: Class<T>,
    onInstanceChange: ((previous: T?, current: T?) -> Unit)? = null
): T {
    return UserMutableProxy(passport, accessor, clazz, onInstanceChange).createProxy()
}
