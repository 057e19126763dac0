package com.ss.android.vc.meeting.utils

/** The id of the user who created a meeting or document. */
object CreatorUtils {
    /** A creator id is valid when it is a non-blank id other than "0". */
    @JvmStatic
    fun isValid(creatingId: String?): Boolean = !creatingId.isNullOrBlank() && creatingId != "0"
}
