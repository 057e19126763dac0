package app.bridge

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** The action on a text the bridge hands over: it is put on the clipboard. */
object TextActionHandler {
    @JvmStatic
    fun perform(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}
