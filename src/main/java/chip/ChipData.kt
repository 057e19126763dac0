package chip

/** A label shown beside an attendee. */
class ChipData(val text: String)
