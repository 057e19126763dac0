/*
 * Resolves TabStateListener from the service locator on every invocation and hands back the result
 * unchanged, which may be null.
 */
package com.ss.android.lark.im.sdk.service

import com.ss.android.lark.utils.LarkContext

import imdependency.TabStateListener

import servicelocator.ServiceLocator

internal object LazyTabStateListener : () -> TabStateListener? {

  override fun invoke(): TabStateListener? {
    return ServiceLocator.getService(
      LarkContext.getApplication(),
      TabStateListener::class.java
    )
  }
}
