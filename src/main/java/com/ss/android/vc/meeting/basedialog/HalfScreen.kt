package com.ss.android.vc.meeting.basedialog

import android.app.Activity
import android.app.Dialog
import android.content.res.Configuration
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import meeting.Meeting

/** Dialogs of the meeting screen that take the lower part of the screen. */
class HalfScreen {
    /**
     * A dialog at the screen's bottom (or [getTopMargin] below its top) showing the view that
     * [createContentView] makes; [A] and [B] are the view and presenter types of its content.
     */
    abstract class HalfScreenDialog<A, B>(val activity: Activity?, val meeting: Meeting?) {
        private var dialog: Dialog? = null

        open fun isCancelable(): Boolean = true

        open fun isOutsideCancelable(): Boolean = true

        open fun getTopMargin(): Int = 0

        open fun getTag(): String = javaClass.simpleName

        open fun onLandscapeChanged(isLandscape: Boolean) {
        }

        abstract fun createContentView(activity: Activity?): View

        fun isLandscape(): Boolean =
            activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

        fun isShowing(): Boolean = dialog?.isShowing == true

        /** Shows the dialog; the start time is when the action that opens it began. */
        open fun showAt(startTimeStamp: Long) {
        }

        open fun show() {
            val activity = activity ?: return
            if (dialog == null) {
                dialog = Dialog(activity).apply {
                    setContentView(createContentView(activity))
                    setCancelable(isCancelable())
                    setCanceledOnTouchOutside(isOutsideCancelable())
                    setOnDismissListener { onDialogDismiss() }
                    window?.apply {
                        setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        setGravity(if (getTopMargin() > 0) Gravity.TOP else Gravity.BOTTOM)
                        attributes = attributes.apply { y = getTopMargin() }
                    }
                }
            }
            dialog?.show()
        }

        fun dismiss() {
            dialog?.dismiss()
        }

        open fun onDialogDismiss() {
            dialog = null
        }

        fun setStatusBarColor(colorRes: Int) {
            val activity = activity ?: return
            dialog?.window?.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = ContextCompat.getColor(activity, colorRes)
            }
        }
    }
}
