/*
 * An empty service interface that declares no methods.
 */
package speech

interface SpeechService
