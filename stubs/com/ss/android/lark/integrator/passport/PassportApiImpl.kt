// Stand-in for the sign-in SDK's account API: it answers from the sign-in stand-in's current user.
// There is no server: the session token is made at first ask for each user, the environment is
// release (0), and name, avatar, brand and geo are unknown (null) unless set.
package com.ss.android.lark.integrator.passport

import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.passportc.api.SignInStandIn
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class PassportApiImpl : IPassportApi {
    private val tokens = ConcurrentHashMap<String, String>()

    override val installId: String = UUID.randomUUID().toString()
    override val userId: String get() = SignInStandIn.get().session?.userId.orEmpty()
    override val isLogin: Boolean get() = SignInStandIn.get().session != null
    override var tenantBrand: String? = null
    override var userName: String? = null
    override var avatarUrl: String? = null
    override val tenantId: String? get() = SignInStandIn.get().session?.tenant?.tenantId
    var tenantGeo: String? = null
    var userGeo: String? = null
    override val foregroundUser: IPassportApi.ForegroundUser
        get() = IPassportApi.ForegroundUser(false, 0, tenantGeo, userGeo)

    override fun envType(): Int = 0

    override fun getAccountManager(): IPassportApi.AccountManager {
        val session = SignInStandIn.get().session
        return IPassportApi.AccountManager(
            session?.tenant?.tenantId,
            session?.let { tokens.getOrPut(it.userId) { UUID.randomUUID().toString() } },
        )
    }
}
