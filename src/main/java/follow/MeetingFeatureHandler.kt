package follow

/** The meeting's feature handler, under the package name the chat router imports it by. */
typealias MeetingFeatureHandler = feature.MeetingFeatureHandler
