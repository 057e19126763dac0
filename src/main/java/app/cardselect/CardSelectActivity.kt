/*
 * Shows one account's business cards as a column of check boxes and passes taps, checks and the
 * load-more button to a presenter delegate, which answers by calling these view methods back.
 * onCreate builds the model from the account id extra and creates the presenter, and the presenter
 * is destroyed with the activity. Replacing the list restarts row positions at 0, while appending
 * continues them.
 */
package app.cardselect

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.ss.android.lark.app.R
import model.CardItem

/** The business-card picker of one account: pages of cards, a load-more button, checked cards. */
class CardSelectActivity : FragmentActivity(), ICardSelectView {
    private lateinit var presenter: CardSelectPresenter
    /**
     * Set only through setViewDelegate; it is lateinit, so a click or check before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var delegate: ICardSelectView.ICardSelectPresenter
    /**
     * Looked up on each use rather than held.
     */
    private val list get() = findViewById<LinearLayout>(R.id.card_list)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.card_select_activity)
        presenter = CardSelectPresenter(CardSelectModel(intent.getStringExtra(ACCOUNT_ID)), this)
        presenter.create()
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    override fun setViewDelegate(viewDelegate: ICardSelectView.ICardSelectPresenter) {
        delegate = viewDelegate
    }

    override fun create() {
        findViewById<View>(R.id.card_load_more).setOnClickListener { delegate.onLoadMore() }
    }

    override fun destroy() = Unit

    override fun showSelectedMembers(selectedMemberList: MutableList<String?>?) {
        // A null list clears the text; names are joined with ", ", so Ann and Bo give "Ann, Bo".
        findViewById<TextView>(R.id.card_selected).text = selectedMemberList.orEmpty().joinToString()
    }

    override fun showToast(message: String?) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

    override fun showEmptyView(message: String?) {
        list.removeAllViews()
        findViewById<TextView>(R.id.card_count).setText(R.string.card_empty)
    }

    override fun hideLoading() {
        findViewById<View>(R.id.card_loading).visibility = View.GONE
    }

    override fun showCard(card: CardItem?) {
        // A null card clears the text; a missing email leaves just the name and a trailing space.
        findViewById<TextView>(R.id.card_detail).text = card?.let { "${it.card.name} ${it.card.email.orEmpty()}" }
    }

    override fun showCards(cards: MutableList<CardItem?>?) {
        list.removeAllViews()
        appendCards(cards)
    }

    override fun appendCards(cards: MutableList<CardItem?>?) {
        for (card in cards.orEmpty().filterNotNull()) {
            // Position is the row index at the moment of adding, so a second page of three after
            // five rows gets 5, 6 and 7.
            val position = list.childCount
            list.addView(CheckBox(this).apply {
                tag = card.card.id
                text = card.card.name
                setOnCheckedChangeListener { _, checked -> delegate.onCardChecked(card, checked, position) }
                // A long press shows the card's details and returns true to consume the press.
                setOnLongClickListener { delegate.onCardClicked(card); true }
            })
        }
        // Checked again after every page, so the button follows the model's hasMore.
        findViewById<View>(R.id.card_load_more).isEnabled = delegate.canLoadMore()
    }

    override fun showCount(count: Int) {
        findViewById<TextView>(R.id.card_count).text = resources.getQuantityString(R.plurals.card_count, count, count)
    }

    companion object {
        const val ACCOUNT_ID = "account_id"
    }
}
