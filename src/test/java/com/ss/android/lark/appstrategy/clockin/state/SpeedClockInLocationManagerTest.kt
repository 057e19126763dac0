/*
 * Checks that the location manager's suspending getLocation turns a provider with no fix into a
 * Failure. A provider with a last fix gives a Success carrying the same coordinates and accuracy.
 */
package com.ss.android.lark.appstrategy.clockin.state

import com.ss.android.lark.appstrategy.dto.SimpleLocation
import com.ss.android.lark.location.LocationProvider
import kotlinx.coroutines.runBlocking
import location.LocationResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpeedClockInLocationManagerTest {
    @Test
    fun locationArrivesInCoroutineAndErrorBecomesFailure() {
        val provider = LocationProvider()
        val manager = SpeedClockInLocationManager(provider)
        // runBlocking runs the suspend call to completion. With lastFix unset, the result is a
        // Failure with code -1.
        assertEquals(LocationResult.Failure(-1, "no location fix"), runBlocking { manager.getLocation() })
        provider.lastFix = SimpleLocation(31.2, 121.5, 8f, 1)
        assertEquals(
            LocationResult.Success(LocationResult.LocationInfo(31.2, 121.5, 8f, "gps")),
            runBlocking { manager.getLocation() }
        )
    }
}
