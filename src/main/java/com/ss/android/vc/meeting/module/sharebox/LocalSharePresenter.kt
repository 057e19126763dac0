package com.ss.android.vc.meeting.module.sharebox

import android.net.ConnectivityManager
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.core.content.getSystemService

/**
 * Local share's presenter: it opens the share content over the screen and keeps it in step with
 * whether the device can share (sharing to a room needs the network). Back closes the content,
 * which asks the host to finish.
 */
class LocalSharePresenter(private val activity: LocalSharePrepareActivity?, private val delegate: LocalSharePresenterDelegate) {
    private var dialog: LocalShareContentDialog? = null

    fun create() {
        val activity = activity ?: return
        val dialog = LocalShareContentDialog(activity, activity.findViewById<FrameLayout>(android.R.id.content), SOURCE, null, delegate)
        this.dialog = dialog
        activity.onBackPressedDispatcher.addCallback(activity) { dialog.onBackPressed() }
        dialog.onOpenStarted(System.currentTimeMillis())
        refresh()
    }

    fun refresh() {
        val network = activity?.getSystemService<ConnectivityManager>()?.activeNetworkInfo
        dialog?.setSharingEnabled(network?.isConnected == true)
        dialog?.refresh()
    }

    fun onPause() {
        dialog?.onOrientationChanged(activity?.resources?.configuration?.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE)
    }

    fun destroy() {
        dialog = null
    }

    companion object {
        const val SOURCE = "local_share"
    }
}
