/*
 * Shows the share content in a full-screen dialog. The dialog builds an MvpPresenterBase in
 * createContentView and passes refresh, orientation and sharing-enabled calls on to it. Each style
 * change has two targets: the presenter gets a float or body background when it is also a
 * ShareContentViewHolder, and the delegate gets the matching color id. Dismiss and back press both
 * end in delegate.onFinishRequested. onOpenStarted calls show, which turns off outside-touch
 * cancel and pushes the float color before the base show runs.
 */
package com.ss.android.vc.meeting.module.sharebox

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.ss.android.lark.app.R
import com.ss.android.vc.meeting.basedialog.fullscreen.BaseFullScreenDialog
import com.ss.android.vc.meeting.module.bottombar.BottomBarViewActions
import com.ss.android.vc.meeting.module.follow.share.desktop.ShareContentViewHolder

class LocalShareContentDialog(activity: Activity?, rootView: FrameLayout?, private val source: String?,
                              private val view: ShareBoxPageView?,
                              private val delegate: LocalSharePresenterDelegate?) :
        BaseFullScreenDialog<BottomBarViewActions, BottomBarViewActions.BottomBarViewActionsListener>(activity, rootView, false, null, null), ShareBoxView {

    companion object {
    }
    /**
     * Stays null until createContentView runs, so every safe call on it below does nothing before
     * that.
     */
    private var contentPresenter: MvpPresenterBase? = null

    init {
        // The null initializer of contentPresenter runs before this block, because Kotlin runs
        // initializers in text order. An assignment made during initView is therefore not
        // overwritten.
        initView(activity)
    }

    override fun dismiss() {
        super.dismiss()
        // The base dismiss runs first, and only then is the host told to finish.
        delegate?.onFinishRequested()
    }

    override fun applyFloatStyle() {
        (contentPresenter as? ShareContentViewHolder)?.applyFloatBackground()
        delegate?.onColorChanged(R.color.bg_float_base)
    }

    override fun applyBodyStyle() {
        (contentPresenter as? ShareContentViewHolder)?.applyBodyBackground()
        delegate?.onColorChanged(R.color.bg_body)
    }

    override fun onBackPressed(): Boolean {
        delegate?.onFinishRequested()
        // Returns true after asking the delegate to finish, without calling dismiss itself.
        return true
    }

    override fun refresh() {
        contentPresenter?.refreshContent()
    }

    override fun getDialogTag(): String? {
        return "local_share_content"
    }

    override fun show() {
        setCanceledOnTouchOutside(false)
        // Sets the host color before super.show so it matches the float style that applyFloatStyle
        // would set.
        delegate?.onColorChanged(R.color.bg_float_base)
        super.show()
    }

    override fun onOrientationChanged(isLandscape: Boolean) {
        contentPresenter?.onOrientationChanged(isLandscape)
    }

    override fun setSharingEnabled(enable: Boolean) {
        contentPresenter?.setSharingEnabled(enable)
    }

    override fun onOpenStarted(startTimeStamp: Long) {
        super.onOpenStarted(startTimeStamp)
        show()
    }

    override fun shouldDimBackground(): Boolean {
        return false
    }

    override fun createContentView(activity: Activity?): View? {
        // Passes this dialog as the ShareBoxView and the constructor's ShareBoxPageView. The
        // presenter's inflated view becomes the dialog content, or null if there is no presenter.
        contentPresenter = MvpPresenterBase(activity, null, null, this, view)
        return contentPresenter?.inflateView()
    }
}
