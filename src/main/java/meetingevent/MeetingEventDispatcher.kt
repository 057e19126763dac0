/*
 * Declares an event dispatcher interface with one empty nested listener interface.
 */
package meetingevent

interface MeetingEventDispatcher {
    interface MeetingListener
}
