/*
 * Pages through one account's business cards, keeping a string offset and a more-data flag between
 * requests. loadCards asks the card service for CARD_PAGE_SIZE cards from the current offset and
 * drops calls while one is pending. The caller then passes each response to handleCardsResponse,
 * which sets the flag and moves the offset to the last card's offset. The account id, set at
 * construction or by setAccountId, is sent with card loads, email checks and the account position
 * lookup.
 */
package app.cardselect

import android.text.TextUtils
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.mvp.BaseModel
import com.norriren.framework.utils.CollectionUtils
import entity.AccountItem
import entity.BusinessCardsResponse
import injection.ServiceProvider
import model.BusinessCard
import service.CardService

class CardSelectModel(accountId: String?) : BaseModel(), ICardSelectModel {
    private var loading = false
    private var hasMoreData = false
    private var mAccountId: String? = null
    /**
     * Starts at "0", so the first load begins at the start of the list unless setInitialOffset
     * replaces it first.
     */
    private var offset = "0"

    override fun getOffset(): String? = offset

    fun getAccountId(): String? = mAccountId

    override fun hasMore(): Boolean = hasMoreData

    private val service: CardService = ServiceProvider.getCardService()

    init {
        mAccountId = accountId
    }

    // The next page starts from the offset of the last card received
    private fun updateOffset(cardList: MutableList<BusinessCard>) {
        if (CollectionUtils.isEmpty(cardList)) {
            return
        }

        // The list is non-empty here, so last() cannot throw.
        val lastItem: BusinessCard = cardList.last()
        val lastOffset = lastItem.getOffset()
        if (!TextUtils.isEmpty(lastOffset)) {
            offset = lastOffset ?: offset
        } else {
            // Without the last card's offset the next page cannot be asked for: asking from the
            // current offset would fetch the same page again, so paging stops here.
            setHasMore(false)
        }
    }

    private fun setHasMore(isHasMore: Boolean) {
        hasMoreData = isHasMore
    }

    override fun setInitialOffset(initialOffset: String) {
        this.offset = initialOffset
    }

    override fun loadCards(callback: IGetDataCallback<BusinessCardsResponse>) {
        // Ignore the call while a page request is still in flight
        if (loading) {
            return
        }
        // The flag is cleared in both onSuccess and onError; if the service invokes neither, every
        // later loadCards call returns early.
        loading = true
        service.getBusinessCards(
            mAccountId, offset, CARD_PAGE_SIZE,
            callbackManager.wrapAndAddCallback(object : IGetDataCallback<BusinessCardsResponse> {
                override fun onSuccess(result: BusinessCardsResponse?) {
                    loading = false
                    callback.onSuccess(result)
                }

                override fun onError(error: ErrorResult) {
                    loading = false
                    callback.onError(error)
                }
            })
        )
    }

    override fun handleCardsResponse(response: BusinessCardsResponse) {
        // The flag is set before updateOffset runs because updateOffset may turn it off when the
        // last card has no offset; the reverse order would let the response's flag turn paging
        // back on.
        setHasMore(response.hasMore())
        val cardList: MutableList<BusinessCard> = response.getBusinessCards()
        updateOffset(cardList)
    }

    override fun fetchSelectedAccountPosition(callback: IGetDataCallback<Long>) {
        service.getAccounts(true, object : IGetDataCallback<MutableList<AccountItem>> {
            override fun onSuccess(result: MutableList<AccountItem>?) {
                result?.let {
                    // Returns the position of the first account whose id equals the current one,
                    // and TextUtils.equals counts two nulls as equal; a null list or no match
                    // falls through to 0.
                    for (i in it.indices) {
                        val account: AccountItem = it.get(i)
                        if (TextUtils.equals(getAccountId(), account.getAccountId())) {
                            callback.onSuccess(account.getPosition())
                            return
                        }
                    }
                }
                callback.onSuccess(0L)
            }

            override fun onError(error: ErrorResult) {
                callback.onError(error)
            }
        })
    }

    override fun setAccountId(accountId: String?) {
        this.mAccountId = accountId
    }

    override fun checkCardEmail(cardId: String, emailAddress: String?, callback: IGetDataCallback<Boolean>) {
        service.checkCardEmail(mAccountId, cardId, emailAddress, callbackManager.wrapAndAddCallback(CardSelectCallback(callback)))
    }

    /**
     * Forwards success and error unchanged to the caller's callback.
     */
    private class CardSelectCallback(private val callback: IGetDataCallback<Boolean>) : IGetDataCallback<Boolean> {
        override fun onSuccess(result: Boolean?) {
            callback.onSuccess(result)
        }

        override fun onError(error: ErrorResult) {
            callback.onError(error)
        }
    }

    companion object {
        private const val CARD_PAGE_SIZE = 50
    }
}
