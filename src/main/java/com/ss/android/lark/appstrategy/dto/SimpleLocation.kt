package com.ss.android.lark.appstrategy.dto

/** A location fix as the location provider gives it; type is the provider's source code. */
data class SimpleLocation(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float,
    val type: Int
)
