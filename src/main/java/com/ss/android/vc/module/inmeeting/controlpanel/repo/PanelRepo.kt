package com.ss.android.vc.module.inmeeting.controlpanel.repo

import panel.PanelAudioState

/** The control panel's state: the last audio state it was told. */
class PanelRepo {
    var audioState: PanelAudioState? = null
        private set

    fun updateAudioState(state: PanelAudioState) {
        audioState = state
    }
}
