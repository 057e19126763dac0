package preemptcallback

/** The room's state was fetched (or not). */
fun interface StatusCallback {
    fun onResult(success: Boolean)
}

/** The room was seized (or not). */
fun interface PopUpCallback {
    fun onResult(success: Boolean)
}

/** The chosen end time was taken (or conflicts with the room's next booking). */
fun interface EndTimeCallback {
    fun onResult(success: Boolean)
}
