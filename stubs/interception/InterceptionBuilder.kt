// Stand-in for the build-time call interception hook: no interceptor is installed, so every call
// it is asked about comes back not handled and the caller makes the call itself.
package interception

class InterceptionBuilder {
    class Result(private val handled: Boolean, private val value: Any?) {
        fun isHandled(): Boolean = handled
        fun value(): Any? = value
    }

    @Suppress("UNUSED_PARAMETER")
    fun invoke(id: Int, owner: String, name: String, receiver: Any, args: Array<Any?>, returnType: String, options: InterceptionOptions): Result =
        Result(false, null)
}
