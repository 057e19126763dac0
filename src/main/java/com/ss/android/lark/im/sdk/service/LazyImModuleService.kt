/*
 * Resolves ImModuleService from the service locator on each invocation and returns the lookup
 * result as is, which may be null.
 */
package com.ss.android.lark.im.sdk.service

import com.ss.android.lark.utils.LarkContext

import imdependency.ImModuleService

import servicelocator.ServiceLocator

internal object LazyImModuleService : () -> ImModuleService? {

  override fun invoke(): ImModuleService? {
    return ServiceLocator.getService(LarkContext.getApplication(), ImModuleService::class.java)
  }
}
