/*
 * Looks up the meeting's feature handlers by key; only the meeting feature handler is registered.
 */
package feature

import meeting.Meeting

/** The meeting's features by key. */
class FeatureManager(meeting: Meeting) {
    private val features = mapOf(MeetingFeatureHandler.key() to MeetingFeatureHandler(meeting))

    fun getFeature(key: String): MeetingFeatureHandler? = features[key]

    fun get(key: String): MeetingFeatureHandler? = getFeature(key)
}
