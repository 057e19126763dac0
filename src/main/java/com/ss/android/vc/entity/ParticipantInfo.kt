/*
 * Builds a profile holding only the participant's user id; null gives null.
 */
package com.ss.android.vc.entity

/** The participants' profiles. */
class ParticipantInfo {
    fun getUserInfo(participant: Participant?): UserInfo? = participant?.let { UserInfo(it.user.userId) }
}
