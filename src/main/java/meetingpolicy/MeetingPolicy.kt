/*
 * Declares MeetingPolicy, an interface with no members of its own.
 */
package meetingpolicy

interface MeetingPolicy
