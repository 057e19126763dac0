/*
 * Builds the share box's content view and keeps its start button and status text in step with two
 * inputs: the sharingEnabled flag and whether the page view reports a share in progress.
 * inflateView must run first. Until it sets contentView, refreshContent, setSharingEnabled,
 * orientation changes and both background calls do nothing. Each refresh asks the page view again
 * instead of keeping its sharing state.
 */
package com.ss.android.vc.meeting.module.sharebox

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.ss.android.lark.app.R
import com.ss.android.vc.common.utils.ResourceUtils
import com.ss.android.vc.meeting.module.follow.share.desktop.ShareContentViewHolder
import com.ss.android.vc.meeting.utils.layoutinflater.VCLayoutInflater

/**
 * The share box's content: whether sharing is possible now and the button that starts sharing
 * through the page view.
 */
class MvpPresenterBase(
    private val activity: Activity?,
    private val model: ShareBoxModel?,
    private val router: Any?,
    private val shareBoxView: ShareBoxView,
    private val pageView: ShareBoxPageView?
) : ShareContentViewHolder {
    /**
     * Null until inflateView succeeds, then the last view it inflated.
     */
    private var contentView: View? = null
    /**
     * Starts true, so before any setSharingEnabled call the box reads as ready.
     */
    private var sharingEnabled = true

    fun inflateView(): View? {
        // Without an activity nothing is inflated and contentView stays null, so later refreshes
        // are no-ops.
        val activity = activity ?: return null
        val view = VCLayoutInflater.from(activity).inflate(R.layout.vc_share_box_content, null, false)
        view.findViewById<Button>(R.id.share_box_start).setOnClickListener { pageView?.startShareScreen() }
        contentView = view
        // Refreshing right after storing the view makes the first shown state already match.
        refreshContent()
        return view
    }

    fun refreshContent() {
        val view = contentView ?: return
        // A missing page view counts as not sharing.
        val sharing = pageView?.isSharing() == true
        // Enabled only when sharing is allowed and none is running; for example, enabled true
        // while sharing gives a disabled button.
        view.findViewById<Button>(R.id.share_box_start).isEnabled = sharingEnabled && !sharing
        // Sharing outranks the flag: with sharingEnabled false during a share, the text still
        // reads as sharing.
        view.findViewById<TextView>(R.id.share_box_status).setText(when {
            sharing -> R.string.share_box_sharing
            sharingEnabled -> R.string.share_box_ready
            else -> R.string.share_box_no_network
        })
    }

    fun setSharingEnabled(enable: Boolean) {
        sharingEnabled = enable
        refreshContent()
    }

    /**
     * The orientation value is unused; this only re-reads the state.
     */
    fun onOrientationChanged(isLandscape: Boolean) = refreshContent()

    override fun applyFloatBackground() {
        contentView?.setBackgroundColor(ResourceUtils.getColor(R.color.bg_float_base))
    }

    override fun applyBodyBackground() {
        contentView?.setBackgroundColor(ResourceUtils.getColor(R.color.bg_body))
    }
}
