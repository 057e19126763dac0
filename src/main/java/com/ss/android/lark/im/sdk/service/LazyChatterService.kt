/*
 * Resolves ChatterService from the service locator on each invocation, and error() throws
 * IllegalStateException when the lookup yields null.
 */
package com.ss.android.lark.im.sdk.service

import com.ss.android.lark.utils.LarkContext

import servicelocator.ServiceLocator

internal object LazyChatterService : () -> ChatterService {

  override fun invoke(): ChatterService {
    return ServiceLocator.getService(LarkContext.getApplication(), ChatterService::class.java)
      ?: error("Get ImSdkChatterService failed")
  }
}
