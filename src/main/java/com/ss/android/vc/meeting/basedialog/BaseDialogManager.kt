package com.ss.android.vc.meeting.basedialog

import android.app.Dialog
import java.util.concurrent.CopyOnWriteArrayList

/** The meeting's dialogs: each is kept while it shows, so others can ask whether one is open. */
class BaseDialogManager private constructor() {
    private val dialogs = CopyOnWriteArrayList<Dialog>()

    fun show(dialog: Dialog) {
        dialogs.add(dialog)
        dialog.setOnDismissListener { dialogs.remove(dialog) }
        dialog.show()
    }

    fun isShowing(): Boolean = dialogs.any { it.isShowing }

    companion object {
        private val instance = BaseDialogManager()

        @JvmStatic
        fun getInstance(): BaseDialogManager = instance
    }
}
