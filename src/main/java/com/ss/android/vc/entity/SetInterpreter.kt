package com.ss.android.vc.entity

/** A request that makes a participant an interpreter of the meeting. */
interface SetInterpreter
