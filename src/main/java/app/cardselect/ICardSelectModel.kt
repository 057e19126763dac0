/*
 * Contract for the card selection model: paged card loading driven by offset and more-data state,
 * account position lookup, and per-card email checks, all reporting results through
 * IGetDataCallback.
 */
package app.cardselect

import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.mvp.IModel
import entity.BusinessCardsResponse

interface ICardSelectModel : IModel {
    fun getOffset(): String?
    fun hasMore(): Boolean
    fun setInitialOffset(initialOffset: String)
    fun loadCards(callback: IGetDataCallback<BusinessCardsResponse>)
    fun handleCardsResponse(response: BusinessCardsResponse)
    fun fetchSelectedAccountPosition(callback: IGetDataCallback<Long>)
    fun setAccountId(accountId: String?)
    fun checkCardEmail(cardId: String, emailAddress: String?, callback: IGetDataCallback<Boolean>)
}
