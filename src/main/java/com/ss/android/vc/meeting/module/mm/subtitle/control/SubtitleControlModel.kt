/*
 * Declares an empty marker type for the subtitle control's model.
 */
package com.ss.android.vc.meeting.module.mm.subtitle.control

interface SubtitleControlModel
