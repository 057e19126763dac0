package com.ss.android.lark.profile.func.medal.wall

/** The medal wall's statuses of a medal. */
class MedalWallAdapter {
    enum class MedalStatus { INVALID, VALID, WORN }
}
