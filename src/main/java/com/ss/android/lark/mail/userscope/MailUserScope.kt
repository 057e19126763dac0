package com.ss.android.lark.mail.userscope

import com.ss.android.lark.mail.impl.service.AccountDataService
import com.ss.android.lark.mail.impl.service.MailSettingService
import com.ss.android.lark.mail.userscope.utils.ServiceCollections
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.lark.passportc.internal.PassportSessionAccessor
import mail.multiaccount.proxy.createGlobalMutableProxy
import mail.multiaccount.proxy.createUserMutableProxy
import mailpassport.MailAccountAccessor
import mailpassport.PassportService

/**
 * The mail services of the current mail account. The account data service follows the signed-in
 * user and the settings service the current mail account: each is one proxy whose instance is
 * swapped, with its observers, when they change.
 */
object MailUserScope {
    fun current(): ServiceCollections = ServiceCollections.current()

    val accountDataService: AccountDataService by lazy {
        createGlobalMutableProxy(SignInStandIn.get(), PassportSessionAccessor(), AccountDataService::class.java)
    }

    val mailSettingService: MailSettingService by lazy {
        createUserMutableProxy(PassportService.get(), MailAccountAccessor(), MailSettingService::class.java)
    }
}
