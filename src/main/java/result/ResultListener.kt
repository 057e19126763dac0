package result

/** Told whether a request succeeded. */
interface ResultListener {
    fun onResult(result: Boolean)
}
