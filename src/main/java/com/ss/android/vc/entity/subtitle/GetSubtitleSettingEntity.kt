/*
 * Declares no members; code uses it only as a type.
 */
package com.ss.android.vc.entity.subtitle

interface GetSubtitleSettingEntity
