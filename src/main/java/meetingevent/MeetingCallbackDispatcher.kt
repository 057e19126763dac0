/*
 * Declares a dispatcher interface whose nested listener interface has no members.
 */
package meetingevent

interface MeetingCallbackDispatcher {
    interface MeetingCallbackListener
}
