/*
 * Empty type that bounds the presenter a MeetingModuleComponent holds.
 */
package com.ss.android.vc.meeting.module.mvp

interface MeetingModuleView
