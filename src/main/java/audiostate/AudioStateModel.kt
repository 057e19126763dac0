/*
 * An empty marker interface, also reachable from the audio package as AudioStateModel.
 */
package audiostate

interface AudioStateModel
