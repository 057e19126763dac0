// Stand-in for the business-card server: keeps each account's cards in memory and pages them by
// offset (a card's offset is its position; the page asked for starts after it).
package com.bytedance.lark.sdk

import com.norriren.framework.callback.IGetDataCallback
import entity.AccountItem
import entity.BusinessCardsResponse
import model.BusinessCard
import service.CardService

object CardServer : CardService {
    private val cards = LinkedHashMap<String, MutableList<BusinessCard>>()
    /** The offsets asked for, in order. */
    val requests = mutableListOf<String>()

    @Synchronized
    fun putCards(accountId: String, accountCards: List<BusinessCard>) {
        cards[accountId] = accountCards.toMutableList()
        requests.clear()
    }

    @Synchronized
    override fun getBusinessCards(accountId: String?, offset: String, size: Int, callback: IGetDataCallback<BusinessCardsResponse>) {
        requests.add(offset)
        val all = cards[accountId].orEmpty()
        val start = offset.toInt().coerceAtMost(all.size)
        val end = (start + size).coerceAtMost(all.size)
        callback.onSuccess(BusinessCardsResponse(all.subList(start, end).toMutableList(), end < all.size))
    }

    @Synchronized
    override fun getAccounts(refresh: Boolean, callback: IGetDataCallback<MutableList<AccountItem>>) =
            callback.onSuccess(cards.keys.mapIndexed { i, id -> AccountItem(id, i.toLong()) }.toMutableList())

    @Synchronized
    override fun checkCardEmail(accountId: String?, cardId: String, emailAddress: String?, callback: IGetDataCallback<Boolean>) =
            callback.onSuccess(cards[accountId].orEmpty().any { it.id == cardId && it.email == emailAddress })
}
