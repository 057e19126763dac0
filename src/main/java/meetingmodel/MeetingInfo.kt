package meetingmodel

interface MeetingInfo {
    interface MeetingStateListener
}
