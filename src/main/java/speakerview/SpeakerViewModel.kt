package speakerview

/** Switches which stream a view shows. */
interface SpeakerViewModel
