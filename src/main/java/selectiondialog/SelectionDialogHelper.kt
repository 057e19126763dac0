package selectiondialog

import android.app.Activity

object SelectionDialogHelper {
    /** No dialog without an activity, or while a document is already being created ([creatingId]). */
    @JvmStatic
    fun create(activity: Activity?, creatingId: String?, listener: SelectionDialog.Listener): SelectionDialog? =
        if (activity == null || !creatingId.isNullOrEmpty()) null else SelectionDialog(activity, listener)
}
