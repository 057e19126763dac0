package com.ss.android.vc.meeting.module.tab3.detail

import com.norriren.framework.mvp.IModel
import com.norriren.framework.mvp.IView
import java.io.Serializable

/** Which past meeting a detail page shows. */
data class VCTabDetailEntryParam(val meetingId: String) : Serializable

/** A detail page's view and model: created together when attached, destroyed together. */
open class BaseDetailMvp {
    private var view: IView<*>? = null
    private var model: IModel? = null

    fun attach(view: IView<*>, model: IModel) {
        this.view = view
        this.model = model
        model.create()
        view.create()
    }

    open fun destroy() {
        view?.destroy()
        model?.destroy()
    }
}
