/*
 * A member-less type that SubtitleModel.showSpokenLanguage accepts but never reads.
 */
package com.ss.android.vc.meeting.module.subtitle.spokenlanguage.userlanguage

interface SubtitleUserSpokenLangVM
