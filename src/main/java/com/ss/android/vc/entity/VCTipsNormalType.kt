package com.ss.android.vc.entity

/** The kinds of plain tip the meeting shows above its bars. */
enum class VCTipsNormalType
