/*
 * Declares the preview module as an interface that has no members.
 */
package com.ss.android.vc.meeting.module.preview

interface PreviewModule
