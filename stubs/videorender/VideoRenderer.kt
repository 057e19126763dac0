// Stand-in for the RTC media engine's video renderer: this build renders no video, so no meeting has one.
package videorender

interface VideoRenderer
