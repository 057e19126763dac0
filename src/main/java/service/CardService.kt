/*
 * Asynchronous calls to the business-card server: none returns a value, and each delivers its
 * result or its error to its IGetDataCallback.
 */
package service

import com.norriren.framework.callback.IGetDataCallback
import entity.AccountItem
import entity.BusinessCardsResponse

/** The business-card server's calls. */
interface CardService {
    fun getBusinessCards(accountId: String?, offset: String, size: Int, callback: IGetDataCallback<BusinessCardsResponse>)
    fun getAccounts(refresh: Boolean, callback: IGetDataCallback<MutableList<AccountItem>>)
    fun checkCardEmail(accountId: String?, cardId: String, emailAddress: String?, callback: IGetDataCallback<Boolean>)
}
