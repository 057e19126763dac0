/*
 * An empty marker interface that declares no members.
 */
package com.ss.android.vc.meeting.module.viewmode.base

interface ViewMode
