/*
 * A result is Success or Failure; LocationInfo is only the payload of Success, not a result
 * itself.
 */
package location

/** The outcome of a location request. */
sealed class LocationResult {
    data class LocationInfo(val latitude: Double, val longitude: Double, val accuracy: Float, val type: String)

    data class Success(val info: LocationInfo) : LocationResult()

    data class Failure(val code: Int, val message: String?) : LocationResult()
}
