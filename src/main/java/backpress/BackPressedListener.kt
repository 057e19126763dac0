package backpress

/** Takes the back press of the screen it is registered with (BackPressedRegistry). */
interface BackPressedListener {
    fun onBackPressed()
}
