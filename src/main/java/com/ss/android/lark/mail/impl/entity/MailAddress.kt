package com.ss.android.lark.mail.impl.entity

/** A mail address and the name shown for it. */
data class MailAddress(private val address: String, val name: String?) : AddressEntry {
    override fun getAddress(): String = address
}
