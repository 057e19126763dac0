/*
 * Resolves MessageService from the service locator per invocation and passes through a possibly
 * null result.
 */
package com.ss.android.lark.im.sdk.service

import com.ss.android.lark.utils.LarkContext

import servicelocator.ServiceLocator

internal object LazyMessageService : () -> MessageService? {

  override fun invoke(): MessageService? {
    return ServiceLocator.getService(LarkContext.getApplication(), MessageService::class.java)
  }
}
