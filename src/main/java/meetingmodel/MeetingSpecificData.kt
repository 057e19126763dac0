package meetingmodel

interface MeetingSpecificData {
    interface MeetingStatusCallback
}
