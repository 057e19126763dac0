package meetingfeature

/** The meeting's feature handler, under the package name the bottom bar's router imports it by. */
typealias MeetingFeatureHandler = feature.MeetingFeatureHandler
