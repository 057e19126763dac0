/*
 * A fun interface, so a lambda taking the Application can implement it.
 */
package appready

import android.app.Application

fun interface OnAppReadyListener {
    fun onAppReady(app: Application)
}
