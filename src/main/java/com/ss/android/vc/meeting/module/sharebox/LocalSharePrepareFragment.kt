/*
 * Hosts the local-share prepare screen. It inflates a layout and creates a new LocalSharePresenter
 * each time its view is created. Pause, resume and destroy are passed on to that presenter.
 * Through the presenter's delegate, color changes repaint the fragment's root view, and finish
 * requests close the screen. When ForsetiChecker reports both its global switch and the VC
 * business as enabled, the page goes to PageGuard.onBlocked. Otherwise the activity is finished
 * only if it is neither finishing nor destroyed. viewCache is emptied in onDestroyView.
 */
package com.ss.android.vc.meeting.module.sharebox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.lark.app.R
import com.ss.android.lark.base.fragment.BaseFragment
import com.ss.android.lark.forsetiutils.BizType
import com.ss.android.lark.forsetiutils.ForsetiChecker
import com.ss.android.vc.common.utils.ResourceUtils
import com.ss.android.vc.meeting.utils.layoutinflater.VCLayoutInflater
import com.ss.vc.base.platform.impl.VcLogger
import pageguard.PageGuard

class LocalSharePrepareFragment : BaseFragment() {

    companion object {
        private const val TAG = "LocalSharePrepareFragment"
    }

    private var presenter: LocalSharePresenter? = null
    private var contentView: View? = null

    /**
     * Public map from Int keys to views, emptied by clearViewCache whenever the fragment's view is
     * destroyed.
     */
    val viewCache = mutableMapOf<Int, View>()

    fun initPresenter() {
        VcLogger.info(TAG, "[initMVP]", "")
        // Destroys any presenter left from an earlier view first, so at most one stays alive after
        // each onViewCreated.
        presenter?.destroy()
        presenter = null
        // The safe cast gives the presenter a null activity if the host is not a
        // LocalSharePrepareActivity.
        presenter = LocalSharePresenter(activity as? LocalSharePrepareActivity, object : LocalSharePresenterDelegate {
            override fun onFinishRequested() {
                val bizState = ForsetiChecker
                if (bizState.isEnabled() && bizState.isBizEnabled(BizType.VC)) {
                    PageGuard.onBlocked(this@LocalSharePrepareFragment, null)
                } else {
                    // Guards finish so a second finish request on an activity that is already
                    // finishing or destroyed does nothing.
                    if (activity != null && activity!!.isFinishing.not()
                            && activity != null && activity!!.isDestroyed.not())
                        activity?.finish()
                }
            }

            override fun onColorChanged(colorId: Int) {
                // Paints the view kept from onCreateView. The call is skipped if that view was
                // never inflated.
                contentView?.setBackgroundColor(ResourceUtils.getColor(colorId))
            }
        })
        presenter?.create()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.destroy()
    }

    override fun onPause() {
        super.onPause()
        presenter?.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Each resume asks the presenter to refresh, including the first resume after creation.
        presenter?.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated root is not attached to container and is kept in contentView so
        // onColorChanged can recolor it.
        contentView = VCLayoutInflater(inflater).inflate(R.layout.activity_local_share_prepare, container, false)
        return contentView
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        clearViewCache()

    }
}
