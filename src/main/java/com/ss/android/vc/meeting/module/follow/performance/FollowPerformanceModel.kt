/*
 * A marker interface with no members, so it adds no behavior.
 */
package com.ss.android.vc.meeting.module.follow.performance

interface FollowPerformanceModel
