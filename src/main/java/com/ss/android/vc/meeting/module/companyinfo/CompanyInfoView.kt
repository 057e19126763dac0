package com.ss.android.vc.meeting.module.companyinfo

/** The panel about the host's company. Nothing in this build opens it, so nothing registers one. */
interface CompanyInfoView {
    fun isPanelOpen(): Boolean
}
