/*
 * Subclasses supply createModel, and create() stores its result for getViewData; reading before
 * create() throws.
 */
package mvp

abstract class BaseModel<VD : IView.ViewData> : IModel<VD> {
    private lateinit var viewData: VD

    abstract fun createModel(): VD

    override fun create() {
        viewData = createModel()
    }

    override fun getViewData(): VD = viewData
}
