/*
 * Turns a callback-style location request into a coroutine result by resuming the stored
 * continuation with a Success holding coordinates, accuracy and a type mapped by the manager, or
 * with a Failure holding the error code and debug message.
 */
package com.ss.android.lark.appstrategy.clockin.state

import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.appstrategy.dto.SimpleLocation
import com.ss.android.lark.log.Log
import location.LocationResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import logger.ChatLogger

class LocationCallback(
    private val continuation: Continuation<LocationResult>,
    private val manager: SpeedClockInLocationManager
) : IGetDataCallback<SimpleLocation> {
    override fun onSuccess(data: SimpleLocation) {
        // Records the module path, call site and line that was reached
        ChatLogger.d(
            "modules/biz/openplatform/appstrategy-api/",
            "SpeedClockInLocationManager\$getLocation\$2\$1",
            "37"
        )
        Log.i("SpeedClockInLocationManager", "getLocationV2 success")
        // The continuation may be resumed only once, because a second resume throws
        // IllegalStateException.
        continuation.resume(
            LocationResult.Success(
                LocationResult.LocationInfo(
                    data.latitude,
                    data.longitude,
                    data.accuracy,
                    manager.convertType(data.type)
                )
            )
        )
    }

    override fun onError(err: ErrorResult) {
        // Errors become a Failure value instead of resumeWithException, so the suspended caller
        // gets a result rather than a thrown exception.
        continuation.resume(
            LocationResult.Failure(
                err.code,
                err.debugMsg,
            )
        )
    }
}
