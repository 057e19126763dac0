/*
 * Resolves MeetingSession from the service locator on each invocation and returns the result as
 * is, which may be null.
 */
package com.ss.android.lark.im.sdk.service

import com.ss.android.lark.utils.LarkContext

import imdependency.MeetingSession

import servicelocator.ServiceLocator

internal object LazyMeetingSession : () -> MeetingSession? {
  override fun invoke(): MeetingSession? {
    return ServiceLocator.getService(
      LarkContext.getApplication(),
      MeetingSession::class.java
    )
  }
}
