/*
 * Builds a two-item multi-choice dialog. Its checks start from the current mirror and auto-mute
 * states, and each toggle is applied as soon as it happens.
 */
package settingsdialog

import android.app.Activity
import android.app.AlertDialog
import com.ss.android.lark.app.R
import com.ss.android.vc.meeting.basedialog.BaseMeetingDialog
import com.ss.android.vc.meeting.basedialog.MeetingDialog
import com.ss.android.vc.meeting.module.bottombar.BottomBarViewActions

/** The meeting settings: mirror my video, and mute me when I join. */
object MeetingSettingsDialogHelper {
    @JvmStatic
    fun create(activity: Activity?, actions: BottomBarViewActions, dependency: BottomBarViewActions.Dependency?): MeetingDialog? {
        // Without an activity or a dependency there is no dialog, and the caller gets null.
        if (activity == null || dependency == null) return null
        return object : BaseMeetingDialog(activity) {
            /**
             * Item 0 (mirror) starts checked only when an RTC engine exists and mirrors locally,
             * so a null engine leaves it unchecked. Toggling item 0 calls the dependency; any
             * other index sets auto-mute through actions.
             */
            override fun build(builder: AlertDialog.Builder) =
                builder.setTitle(R.string.vc_settings_title).setMultiChoiceItems(R.array.vc_settings_items,
                    booleanArrayOf(dependency.getRtcEngine()?.isLocalMirror == true, dependency.isAutoMuteInRoom())) { _, which, checked ->
                    if (which == 0) dependency.setMirrorEnabled(checked) else actions.setAutoMuteOnJoin(checked)
                }
        }
    }
}
