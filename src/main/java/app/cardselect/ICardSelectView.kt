/*
 * View contract for the card selection screen and its nested presenter contract: the presenter
 * takes card clicks, check toggles, refresh, load-more and account changes, and the view renders
 * cards, counts, selected members, toasts and the empty state.
 */
package app.cardselect

import com.norriren.framework.mvp.IView
import model.CardItem

interface ICardSelectView : IView<ICardSelectView.ICardSelectPresenter> {
    interface ICardSelectPresenter : IView.IViewDelegate {
        fun onCardClicked(card: CardItem?)
        fun onCardChecked(card: CardItem?, checked: Boolean, position: Int): Boolean
        fun onRefresh()
        fun onLoadMore()
        fun canLoadMore(): Boolean
        fun onAccountChanged(accountId: String?)
    }

    fun showSelectedMembers(selectedMemberList: MutableList<String?>?)
    fun showToast(message: String?)
    fun showEmptyView(message: String?)
    fun hideLoading()
    fun showCard(card: CardItem?)
    fun showCards(cards: MutableList<CardItem?>?)
    fun appendCards(cards: MutableList<CardItem?>?)
    fun showCount(count: Int)
}
