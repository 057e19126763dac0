/*
 * An empty interface: implementing it adds no methods to write.
 */
package recording

interface RecordingControl
