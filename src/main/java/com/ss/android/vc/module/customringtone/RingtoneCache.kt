/*
 * Declares the ringtone cache type, which has no members.
 */
package com.ss.android.vc.module.customringtone

interface RingtoneCache
