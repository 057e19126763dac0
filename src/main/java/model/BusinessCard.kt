package model

/** A business card of an account; its offset is where a page after it starts (null if unknown). */
class BusinessCard(val id: String, val name: String, val email: String?, private val offset: String?) {
    fun getOffset(): String? = offset
}
