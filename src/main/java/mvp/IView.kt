package mvp

/** A view that shows its ViewData and reports the user's actions to its delegate. */
interface IView<VD : IView.ViewData, D> {
    fun setViewDelegate(delegate: D)
    fun setViewData(viewData: VD)

    /** What a view reads to show itself. */
    interface ViewData
}
