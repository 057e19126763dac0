/*
 * An empty marker interface with no members or nested types.
 */
package meetinginfo

interface MeetingInfoCache
