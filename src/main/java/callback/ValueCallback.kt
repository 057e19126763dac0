package callback

/** Receives one value. */
fun interface ValueCallback<T> {
    fun onReceiveValue(value: T)
}
