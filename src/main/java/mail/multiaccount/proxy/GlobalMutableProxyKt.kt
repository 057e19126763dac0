/*
 * Returns a dynamic proxy of T whose calls follow the instance rebuilt on each user change; clazz
 * must be an interface type.
 */
package mail.multiaccount.proxy

import com.ss.android.lark.passportc.api.PassportApi
import com.ss.android.lark.passportc.internal.PassportSessionAccessor

fun <T : Any> createGlobalMutableProxy(
    passport: PassportApi,
    accessor: PassportSessionAccessor,
    clazz: Class<T>,
    onInstanceChange: ((previous: T?, current: T?) -> Unit)? = null
): T {
    return GlobalMutableProxy(passport, accessor, clazz, onInstanceChange).createProxy()
}
