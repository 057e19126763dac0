package meetingmodel

interface MeetingSpecificData : meetingdata.MeetingSpecificData {
    interface MeetingStatusCallback
}
