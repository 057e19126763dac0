/*
 * An audio-module interface with no members, so implementing it adds nothing to write.
 */
package com.ss.android.vc.meeting.module.audio

interface AudioModule
