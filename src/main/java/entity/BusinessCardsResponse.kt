package entity

import model.BusinessCard

/** One page of an account's business cards. */
class BusinessCardsResponse(private val cards: MutableList<BusinessCard>, private val hasMore: Boolean) {
    fun hasMore(): Boolean = hasMore
    fun getBusinessCards(): MutableList<BusinessCard> = cards
}
