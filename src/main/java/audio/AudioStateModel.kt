package audio

/** The same audio state that the meeting service names under audiostate. */
typealias AudioStateModel = audiostate.AudioStateModel
