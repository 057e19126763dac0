/*
 * Routes every call made on the dynamic proxy. Methods declared by Object are answered from the
 * current instance (hashCode, toString) or by comparing instances (equals). All other calls are
 * forwarded to whichever instance is held at the moment of the call, so a proxy handed out once
 * follows later replacements.
 */
package mail.multiaccount.proxy

import interception.InterceptionBuilder
import interception.InterceptionOptions
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy

internal class MutableProxyHandler<T>(private val mutableProxy: MutableProxy<T>) : InvocationHandler {

    /**
     * This is a getter, not a stored copy, so each call sees the latest replacement.
     */
    private val instance: T? get() = mutableProxy.instance

    private fun handleObjectMethod(proxy: Any, method: Method, args: Array<Any?>?): Any? {
        return when {
            method.name == "hashCode" -> {
                instance?.hashCode() ?: 0
            }
            method.name == "equals" -> {
                equalsProxy(proxy, args?.get(0))
            }
            method.name == "toString" -> {
                // A null instance prints as "null" through Kotlin's nullable toString.
                instance.toString()
            }
            else -> {
                if (args != null) {
                    invokeMethod(method, proxy, args)
                } else {
                    invokeMethod(method, proxy, emptyArray())
                }
            }
        }
    }

    private fun equalsProxy(me: Any, other: Any?): Boolean {
        return when {
            other == null -> false
            // Two proxies are equal when their handlers currently point at equal instances. An
            // object that is not a proxy is compared against the current instance, so
            // proxy.equals(target) is true for the current target.
            other.javaClass == me.javaClass -> {
                val otherHandler = Proxy.getInvocationHandler(other)
                if (otherHandler is MutableProxyHandler<*>) {
                    otherHandler.instance == instance
                } else false
            }
            else -> other == instance
        }
    }

    override fun invoke(proxy: Any, method: Method, args: Array<Any?>?): Any? {
        return if (method.declaringClass == Any::class.java) {
            handleObjectMethod(proxy, method, args)
        } else {
            // Zero-argument methods arrive with null args, which become an empty array for the
            // spread call.
            if (args != null) {
                invokeMethod(method, instance, args)
            } else {
                invokeMethod(method, instance, emptyArray())
            }
        }
    }

    companion object {
        private fun invokeMethod(method: Method, invoke: Any?, args: Array<Any?>): Any? {
            val result = InterceptionBuilder().invoke(
                110000,
                "java/lang/reflect/Method",
                "invoke",
                method,
                arrayOf(invoke, args),
                "java.lang.Object",
                InterceptionOptions(true, "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;", "8567655023475731981")
            )
            // An interceptor may supply the result. Otherwise the method is invoked reflectively,
            // and the target's own exception is rethrown instead of the reflection wrapper.
            return if (result.isHandled()) result.value() else try {
                method.invoke(invoke, *args)
            } catch (e: InvocationTargetException) {
                throw e.cause ?: e
            }
        }
    }
}
