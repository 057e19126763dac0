package zw6

/** The meeting's feature handler, under the package name the top bar imports it by. */
typealias MeetingFeatureHandler = feature.MeetingFeatureHandler
