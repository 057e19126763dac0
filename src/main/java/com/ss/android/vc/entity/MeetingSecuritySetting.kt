package com.ss.android.vc.entity

/** Who may join a meeting directly: anyone with the link (PUBLIC), the organiser's tenant, or the calendar's guests. */
data class MeetingSecuritySetting(var securityLevel: SecurityLevel = SecurityLevel.PUBLIC) {
    enum class SecurityLevel { PUBLIC, TENANT, ONLY_CALENDAR_GUEST }
}
