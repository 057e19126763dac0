/*
 * Loads a page of business cards through the model and pushes it to the view: the first page
 * replaces the list and later pages are appended. It also answers the view's delegate calls for
 * checking, refreshing, paging and switching account. Checked cards are kept by id across pages
 * and refreshes until the account changes.
 */
package app.cardselect

import com.norriren.framework.callback.Entity
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.mvp.BasePresenter
import entity.BusinessCardsResponse
import model.CardItem

/** Pages an account's business cards into the card picker and keeps the checked ones. */
class CardSelectPresenter(model: ICardSelectModel, view: ICardSelectView) :
        BasePresenter<ICardSelectModel, ICardSelectView, ICardSelectView.ICardSelectPresenter>(model, view) {
    /**
     * Keyed by card id in check order, so the selected names are listed in the order they were
     * checked.
     */
    private val checked = LinkedHashMap<String, CardItem>()
    private var shown = 0

    override fun create() {
        super.create()
        load(false)
    }

    private fun load(append: Boolean) = model.loadCards(object : IGetDataCallback<BusinessCardsResponse> {
        override fun onSuccess(data: BusinessCardsResponse?) {
            view.hideLoading()
            data ?: return
            model.handleCardsResponse(data)
            val items = data.getBusinessCards().map { CardItem(it) }.toMutableList<CardItem?>()
            // Running count: a first page of 20 sets it to 20, an appended page of 15 makes 35,
            // and a refresh of 10 resets it to 10.
            shown = if (append) shown + items.size else items.size
            // An empty first page shows the empty view, and with shown at 0 no count is shown.
            if (append) view.appendCards(items) else if (items.isEmpty()) view.showEmptyView(null) else view.showCards(items)
            if (shown > 0) view.showCount(shown)
        }

        override fun onError(errorResult: Entity.ErrorResult) {
            view.hideLoading()
            view.showToast(errorResult.debugMsg)
        }
    })

    override fun createViewDelegate() = object : ICardSelectView.ICardSelectPresenter {
        override fun onCardClicked(card: CardItem?) = view.showCard(card)

        override fun onCardChecked(card: CardItem?, checked: Boolean, position: Int): Boolean {
            card ?: return false
            // The parameter checked hides the field, hence the qualified name.
            if (checked) this@CardSelectPresenter.checked[card.card.id] = card else this@CardSelectPresenter.checked.remove(card.card.id)
            view.showSelectedMembers(this@CardSelectPresenter.checked.values.map<CardItem, String?> { it.card.name }.toMutableList())
            return true
        }

        override fun onRefresh() {
            model.setInitialOffset("0")
            load(false)
        }

        override fun onLoadMore() {
            if (canLoadMore()) load(true)
        }

        override fun canLoadMore() = model.hasMore()

        override fun onAccountChanged(accountId: String?) {
            model.setAccountId(accountId)
            // The old account's selections are dropped and the empty selection is shown before
            // reloading from offset 0.
            checked.clear()
            view.showSelectedMembers(checked.values.map<CardItem, String?> { it.card.name }.toMutableList())
            onRefresh()
        }
    }
}
