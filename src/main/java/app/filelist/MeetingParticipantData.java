package app.filelist;

/** Formats a list position as the sort key a document carries. */
final class MeetingParticipantData {
    private MeetingParticipantData() {
    }

    static String format(int order) {
        return String.valueOf(order);
    }
}
