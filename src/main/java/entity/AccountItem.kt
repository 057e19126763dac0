package entity

/** An account that holds business cards, at its position in the account list. */
class AccountItem(private val accountId: String, private val position: Long) {
    fun getAccountId(): String = accountId
    fun getPosition(): Long = position
}
