/*
 * Empty type; MeetingServiceImpl's getMeetingComponentHolder always returns null for it.
 */
package com.ss.android.vc.meeting.module.mvptemp

interface MeetingComponentHolder
