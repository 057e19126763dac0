package com.ss.vc.core.inmeeting.model

import com.ss.android.vc.entity.AdminSettings
import request.RequestCallback

/** Loads the tenant administrator's meeting settings; the tenant sets none in this build, so the defaults come back. */
class AdminSettingsLoader {
    private val settings = AdminSettings()

    fun load(callback: RequestCallback<AdminSettings>) = callback.onSuccess(settings)
}
