package mvp

/** Editing state that hands its view the ViewData made in create(). */
interface IModel<VD : IView.ViewData> {
    fun create()
    fun getViewData(): VD
}
