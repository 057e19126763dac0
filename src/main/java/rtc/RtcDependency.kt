package rtc

/** What the host app hands the meeting module for the media engine. */
interface RtcDependency
