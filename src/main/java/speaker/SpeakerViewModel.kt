/*
 * Declares no members, and is distinct from speakerview's interface of the same name.
 */
package speaker

interface SpeakerViewModel
