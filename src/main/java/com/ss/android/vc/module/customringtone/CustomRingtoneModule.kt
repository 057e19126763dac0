/*
 * Declares the custom ringtone module type, which has no members.
 */
package com.ss.android.vc.module.customringtone

interface CustomRingtoneModule
