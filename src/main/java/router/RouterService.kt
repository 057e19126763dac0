package router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ss.android.lark.biz.core.api.UrlParams

/** Opens a url: in the app when one of its pages takes it, else with whatever the system offers. */
class RouterService private constructor() {
    fun open(context: Context, params: UrlParams) {
        val url = params.url ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val inApp = Intent(intent).setPackage(context.packageName)
        val target = if (inApp.resolveActivity(context.packageManager) != null) inApp else intent
        if (context !is Activity) target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(target)
    }

    companion object {
        private val INSTANCE = RouterService()

        @JvmStatic
        fun getInstance(): RouterService = INSTANCE
    }
}
