package scheme

import android.content.Intent
import android.net.Uri
import com.ss.android.lark.utils.LarkContext

/** Whether one of the app's own pages is registered for a link. */
class SchemeRouter private constructor() {
    fun canHandle(uri: Uri): Boolean {
        val app = LarkContext.getApplication()
        return Intent(Intent.ACTION_VIEW, uri).setPackage(app.packageName).resolveActivity(app.packageManager) != null
    }

    companion object {
        private val INSTANCE = SchemeRouter()

        @JvmStatic
        fun getInstance(): SchemeRouter = INSTANCE
    }
}
