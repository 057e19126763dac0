package sendplugin

/** Sees each text before it is sent; returning true consumes it. */
fun interface SendPlugin {
    fun onSend(text: String): Boolean
}
