/*
 * Declares the controller that a function bar uses to open panels, dialogs and layouts. Methods
 * that take an Activity accept null, and several also take an isLandscape flag that tells the
 * opened view the current orientation.
 */
package com.ss.android.vc.meeting.module.bottombar

import android.app.Activity

/** The function bar's contract: the panels and dialogs its entries open. */
interface FunctionBarContract {
    interface Controller {
        fun showSettingsPanel(activity: Activity?, isLandscape: Boolean)
        fun showVideoSettings(activity: Activity?, isLandscape: Boolean)
        fun showMoreActions()
        fun showInterpretation()
        fun showRosterPanel()
        fun showReactions()
        fun showInviteDialog(activity: Activity?)
        fun showShareDialog(activity: Activity?)
        fun showPermissionDialog(activity: Activity?)
        fun showRecording()
        fun showSubtitles()
        fun showTranscription()
        fun showEffectsPanel(activity: Activity?, isLandscape: Boolean)
        fun showFullscreenLayout(activity: Activity?, isLandscape: Boolean)
        /**
         * index selects a tab by position; the signature puts no bound on it, so range checking
         * falls to the implementation.
         */
        fun showTabAt(activity: Activity?, index: Int)
        fun showScreenShareLayout(activity: Activity?, isLandscape: Boolean)
        fun showWhiteboard()
        fun showFeedbackDialog(activity: Activity?)
        fun showLayoutPanel(activity: Activity?, isLandscape: Boolean)
    }
}
