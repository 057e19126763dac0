package uy6

/** The chat module logger under its other name. */
typealias ChatLogger = tracing.ChatLogger
