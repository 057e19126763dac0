/*
 * Declares an empty marker interface for meeting status, with no members.
 */
package meeting

interface MeetingStatusInfo
