/*
 * Declares an empty battery monitor interface in the receiver package, without members.
 */
package com.ss.android.vc.meeting.module.receiver

interface VcBatteryMonitor
