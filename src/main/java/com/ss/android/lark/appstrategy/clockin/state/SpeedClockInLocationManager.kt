package com.ss.android.lark.appstrategy.clockin.state

import com.ss.android.lark.location.LocationProvider
import location.LocationResult
import kotlin.coroutines.suspendCoroutine

/** Asks the location provider for a fix for speed clock-in and waits for it in the coroutine. */
class SpeedClockInLocationManager(private val provider: LocationProvider) {
    suspend fun getLocation(): LocationResult = suspendCoroutine { continuation ->
        provider.getLocationV2(LocationCallback(continuation, this))
    }

    fun convertType(type: Int): String = when (type) {
        1 -> "gps"
        2 -> "network"
        else -> "unknown"
    }
}
