package banner

/** What a banner shows: its text. */
class BannerData(val text: CharSequence)

/** A banner that brings its own view. */
interface BannerItem<T> {
    fun createView(context: android.content.Context): android.view.View
}
