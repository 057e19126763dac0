package userfactory

import com.ss.android.lark.mail.impl.service.MailSettingService
import com.ss.android.lark.mail.userscope.utils.ServiceCollections

/** Finds the instance of a per-mail-account service among that account's services; null for a type it does not keep. */
object UserProxyFactory {
    @JvmStatic
    fun <T> create(services: ServiceCollections, clazz: Class<T>): T? = when (clazz) {
        MailSettingService::class.java -> clazz.cast(services.settingServiceInstance)
        else -> null
    }
}
