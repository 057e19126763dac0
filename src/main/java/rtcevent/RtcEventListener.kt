/*
 * An empty listener interface that declares no callbacks to implement.
 */
package rtcevent

interface RtcEventListener
