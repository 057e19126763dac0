// Stand-in for the event tracker SDK's meeting tracker; nothing in the build calls it.
package tracker

interface MeetingTracker
