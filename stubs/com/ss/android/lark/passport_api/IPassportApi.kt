// Stand-in for the sign-in SDK's account API, as the app-info facade reads it.
package com.ss.android.lark.passport_api

interface IPassportApi {
    class ForegroundUser(val isC: Boolean, val tenantTag: Int, val tenantGeo: String?, val userGeo: String?)

    class AccountManager(val tenantId: String?, val session: String?)

    val installId: String?
    val userId: String
    val isLogin: Boolean
    val tenantBrand: String?
    val userName: String?
    val avatarUrl: String?
    val tenantId: String?
    val foregroundUser: ForegroundUser

    fun envType(): Int

    fun getAccountManager(): AccountManager
}
