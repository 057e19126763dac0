/*
 * Marker interface for live settings; it declares no members.
 */
package live

interface LiveSettings
