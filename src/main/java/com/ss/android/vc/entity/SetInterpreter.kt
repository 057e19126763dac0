package com.ss.android.vc.entity

/** A request that makes a participant an interpreter of the meeting, with their setting. */
data class SetInterpreter(val user: ByteviewUser, val interpreterSetting: InterpreterSetting)
