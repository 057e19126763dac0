/*
 * Resolves ImSdkChatService from the service locator on each invocation, and error() throws
 * IllegalStateException when the lookup yields null.
 */
package com.ss.android.lark.im.sdk.service

import com.ss.android.lark.utils.LarkContext

import servicelocator.ServiceLocator

internal object LazyImSdkChatService : () -> ImSdkChatService {

  override fun invoke(): ImSdkChatService {
    return ServiceLocator.getService(LarkContext.getApplication(), ImSdkChatService::class.java)
      ?: error("Get ImSdkChatService failed")
  }
}
