package com.ss.android.lark.calendar.impl.features.arrange.arrangetime.model

/** The footer's free/busy line and its colour. */
class ArrangeConflictUnit(val conflictStr: String, val conflictColor: ConflictColor) {
    enum class ConflictColor { BLUE, RED, NEUTRAL }
}
