/*
 * Holds the current target and builds a JDK dynamic proxy whose handler reads that target on every
 * call.
 */
package mail.multiaccount.proxy

import java.lang.reflect.Proxy

/**
 * 代理对象的调用都会转发到当前的 instance，instance 可以在运行时被替换
 *
 * 规则：新的值设置到 instance 之后才能通知变更
 */
internal abstract class MutableProxy<T>(instance: T?, private val clazz: Class<T>) {

    /**
     * Volatile lets calling threads see a swapped instance without locking, while the synchronized
     * setter serializes writes and skips storing an equal value.
     */
    @Volatile
    var instance: T? = instance
        @Synchronized
        set(value) {
            if (field != value) {
                field = value
            }
        }

    fun createProxy(): T {
        return Proxy.newProxyInstance(
            clazz.classLoader,
            arrayOf(clazz),
            MutableProxyHandler(this)
        ) as T
    }

}
